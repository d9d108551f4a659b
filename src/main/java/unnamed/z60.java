/*
 * Value key pairing Resources with a Theme. equals and hashCode both use these two fields, so
 * equal keys hash alike.
 */
package unnamed;

import android.content.res.Resources;

public final class z60
{
    public final Resources a;
    public final Resources.Theme b;

    public z60(Resources resources, Resources.Theme theme) {
        this.a = resources;
        this.b = theme;
    }

    @Override
    public boolean equals(Object otherObj) {
        if (this == otherObj) return true;
        if (otherObj == null || getClass() != otherObj.getClass()) return false;
        z60 other = (z60) otherObj;
        // Resources are compared with equals, but the theme goes through f10.a, which the hash
        // mirrors with f10.b.
        return a.equals(other.a)
                && f10.a(b, other.b);
    }

    @Override
    public int hashCode() {
        return f10.b(a, b);
    }
}
