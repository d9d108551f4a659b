/*
 * Value key pairing Resources with a Theme. equals and hashCode both use these two fields, so
 * equal keys hash alike.
 */
package unnamed;

import android.content.res.Resources;

public final class ResourcesThemeKey
{
    public final Resources resources;
    public final Resources.Theme theme;

    public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public boolean equals(Object otherObj) {
        if (this == otherObj) return true;
        if (otherObj == null || getClass() != otherObj.getClass()) return false;
        ResourcesThemeKey other = (ResourcesThemeKey) otherObj;
        // Resources are compared with equals, but the theme goes through f10.a, which the hash
        // mirrors with f10.b.
        return resources.equals(other.resources)
                && f10.a(theme, other.theme);
    }

    @Override
    public int hashCode() {
        return f10.b(resources, theme);
    }
}
