/*
 * Framework MenuItem that wraps a SupportMenuItem: every call goes to the wrapped item, and the
 * setters return this wrapper so that chained calls stay on it. ContextBoundBase caches one per
 * item.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * Adapts a support item to the framework MenuItem interface by passing every call straight through
 * to it. Getters return the wrapped item's values unchanged. Setters ignore whatever the wrapped
 * item returns and return this wrapper, so a chain such as setTitle(...).setIcon(...) keeps
 * calling through the framework type. Menu state lives only in the wrapped item, so changes made
 * here and on the item itself always agree.
 */
public final class MenuItemWrapper implements MenuItem {
    public final Context context;
    /**
     * The single target of every call; it is never replaced.
     */
    public final SupportMenuItem item;

    public MenuItemWrapper(Context context, SupportMenuItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public int getItemId() {
        return item.getItemId();
    }

    @Override
    public int getGroupId() {
        return item.getGroupId();
    }

    @Override
    public int getOrder() {
        return item.getOrder();
    }

    /**
     * The result of the wrapped setter is dropped; returning this keeps callers on the framework
     * type.
     */
    @Override
    public MenuItem setTitle(CharSequence p0) {
        item.setTitle(p0);
        return this;
    }

    @Override
    public MenuItem setTitle(int p0) {
        // The resource id is passed on unresolved, so the wrapped item looks up the string.
        item.setTitle(p0);
        return this;
    }

    @Override
    public CharSequence getTitle() {
        return item.getTitle();
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence p0) {
        item.setTitleCondensed(p0);
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        return item.getTitleCondensed();
    }

    @Override
    public MenuItem setIcon(Drawable p0) {
        item.setIcon(p0);
        return this;
    }

    @Override
    public MenuItem setIcon(int p0) {
        // The drawable resource id is passed on as is, in the same way as the title id.
        item.setIcon(p0);
        return this;
    }

    @Override
    public Drawable getIcon() {
        return item.getIcon();
    }

    @Override
    public MenuItem setIntent(Intent p0) {
        item.setIntent(p0);
        return this;
    }

    @Override
    public Intent getIntent() {
        return item.getIntent();
    }

    @Override
    public MenuItem setShortcut(char p0, char p1) {
        item.setShortcut(p0, p1);
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char p0) {
        item.setNumericShortcut(p0);
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return item.getNumericShortcut();
    }

    @Override
    public MenuItem setAlphabeticShortcut(char p0) {
        item.setAlphabeticShortcut(p0);
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return item.getAlphabeticShortcut();
    }

    @Override
    public MenuItem setCheckable(boolean p0) {
        item.setCheckable(p0);
        return this;
    }

    @Override
    public boolean isCheckable() {
        return item.isCheckable();
    }

    @Override
    public MenuItem setChecked(boolean p0) {
        item.setChecked(p0);
        return this;
    }

    @Override
    public boolean isChecked() {
        return item.isChecked();
    }

    @Override
    public MenuItem setVisible(boolean p0) {
        item.setVisible(p0);
        return this;
    }

    @Override
    public boolean isVisible() {
        return item.isVisible();
    }

    @Override
    public MenuItem setEnabled(boolean p0) {
        item.setEnabled(p0);
        return this;
    }

    @Override
    public boolean isEnabled() {
        return item.isEnabled();
    }

    @Override
    public boolean hasSubMenu() {
        return item.hasSubMenu();
    }

    @Override
    public SubMenu getSubMenu() {
        // The wrapped item's submenu is returned as is, not wrapped, so callers see its own type.
        return item.getSubMenu();
    }

    @Override
    public MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener p0) {
        // The listener is handed over unchanged, so which MenuItem it receives on a click is up to
        // the wrapped item.
        item.setOnMenuItemClickListener(p0);
        return this;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return item.getMenuInfo();
    }

    /**
     * This setter returns void in the interface, so there is nothing to chain;
     * setShowAsActionFlags below is the chainable form.
     */
    @Override
    public void setShowAsAction(int p0) {
        item.setShowAsAction(p0);
    }

    @Override
    public MenuItem setShowAsActionFlags(int p0) {
        item.setShowAsActionFlags(p0);
        return this;
    }

    @Override
    public MenuItem setActionView(View p0) {
        item.setActionView(p0);
        return this;
    }

    @Override
    public MenuItem setActionView(int p0) {
        item.setActionView(p0);
        return this;
    }

    @Override
    public View getActionView() {
        return item.getActionView();
    }

    @Override
    public MenuItem setActionProvider(ActionProvider p0) {
        item.setActionProvider(p0);
        return this;
    }

    @Override
    public ActionProvider getActionProvider() {
        return item.getActionProvider();
    }

    @Override
    public boolean expandActionView() {
        // The boolean comes from the wrapped item, which decides whether the action view actually
        // expanded.
        return item.expandActionView();
    }

    @Override
    public boolean collapseActionView() {
        return item.collapseActionView();
    }

    @Override
    public boolean isActionViewExpanded() {
        return item.isActionViewExpanded();
    }

    @Override
    public MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener p0) {
        // The expand listener is registered on the wrapped item, which invokes it when its action
        // view expands or collapses.
        item.setOnActionExpandListener(p0);
        return this;
    }
}
