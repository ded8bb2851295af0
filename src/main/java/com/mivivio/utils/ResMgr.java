/*
 * Looks up Android resource identifiers by name at run time and turns them into values, views and
 * URIs. init stores the application context and its package name in static fields. Most lookups
 * then go through getResourceId, which searches either the app's own resources with
 * Resources.getIdentifier under that package, or the system resources. Each typed getter passes a
 * type string built by StringFog.decrypt and a flag that chooses app or system resources, and the
 * value getters feed the found id into the matching Resources call. init must run first, since
 * most paths read appContext or pkgName.
 */
package com.mivivio.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.yausername.youtubedl_android.StringFog;

public final class ResMgr {
    /**
     * Package name given to getIdentifier for app resources; only init sets it, so it stays null
     * until then, even for the overloads that take their own Context.
     */
    static String pkgName;
    /**
     * Context used by every overload without a Context parameter; it is held in a static field for
     * the life of the process, so whatever object is passed to init stays reachable.
     */
    static Context appContext;

    /**
     * Call this before any other method; calling it again replaces both fields, so later lookups
     * use the new context and its package.
     */
    public static void init(Context context) {
        appContext = context;
        pkgName = context.getPackageName();
    }

    /**
     * Resolves against appContext's resources; before init this throws NullPointerException when
     * getResources is called on the null context.
     */
    private static int getMyResourceId(String name, String resType) {
        if (name == null) {
            name = "";
        }
        return getMyResourceId(appContext, name, resType);
    }

    /**
     * The same null check as in the overload above, so callers reaching the lookup by either path
     * get identical handling of a null name.
     */
    private static int getMyResourceId(Context context, String name, String resType) {
        if (name == null) {
            name = "";
        }
        // getIdentifier returns 0 when no resource of that name and type exists, so every caller
        // must treat 0 as not found; the package is always pkgName, never the passed context's own
        // package.
        return context.getResources().getIdentifier(name, resType, pkgName);
    }

    /**
     * Searches the framework table from Resources.getSystem() instead of the app's, with the
     * package string also supplied by StringFog.decrypt; a missing name likewise gives 0.
     */
    private static int getSysResourceId(String name, String resType) {
        return Resources.getSystem().getIdentifier(name, resType, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private static int getResourceId(String name, String resType, boolean myResource) {
        return getResourceId(appContext, name, resType, myResource);
    }

    /**
     * myResource true searches the app package through the given context; false searches system
     * resources, and the context is then not used at all.
     */
    private static int getResourceId(Context context, String name, String resType, boolean myResource) {
        if (myResource) {
            return getMyResourceId(context, name, resType);
        }
        return getSysResourceId(name, resType);
    }

    /**
     * The typed getters from here on share one shape: the one-argument form fixes myResource to
     * true, the two-argument form lets the caller choose, and each supplies its type string
     * through StringFog.decrypt. For example, getAnimatorId(name, false) runs getResourceId, then
     * getSysResourceId.
     */
    public static int getAnimatorId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getAnimatorId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getAnimId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getAnimId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getArrayId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getArrayId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getAttrId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getAttrId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getBoolId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getBoolId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getColorId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    /**
     * Context overload: getIdentifier runs on this context's resources, but the package is still
     * the pkgName stored by init.
     */
    public static int getColorId(Context context, String name) {
        return getResourceId(context, name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getColorId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getDimenId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getDimenId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getDrawableId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getDrawableId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getDrawableId(Context context, String name, boolean myResource) {
        return getResourceId(context, name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getMipmapId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getMipmapId(Context context, String name) {
        return getResourceId(context, name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getMipmapId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getMipmapId(Context context, String name, boolean myResource) {
        return getResourceId(context, name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getFontId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getFontId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getFractionId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getFractionId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getIntegerId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getIntegerId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getInterpolatorId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getInterpolatorId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getLayoutId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getLayoutId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getMenuId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getMenuId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getPluralsId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getPluralsId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getRawId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getRawId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getStringId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getStringId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getStyleableId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getStyleableId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getStyleId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getStyleId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getTransitionId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getTransitionId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getXmlId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getXmlId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    public static int getStringArrayId(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public static int getStringArrayId(String name, boolean myResource) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), myResource);
    }

    /**
     * Takes an id that is already resolved; an id of 0 or an unknown id makes Resources throw
     * Resources.NotFoundException.
     */
    public static String[] getStringArray(int resId) {
        return appContext.getResources().getStringArray(resId);
    }

    /**
     * For an unknown name the id is 0, so this throws NotFoundException rather than returning null
     * or an empty array.
     */
    public static String[] getStringArray(String name) {
        int resId = getStringArrayId(name);
        return appContext.getResources().getStringArray(resId);
    }

    /**
     * Resolves in the app package only and fails with NotFoundException for an unknown name, as
     * above.
     */
    public static boolean getBoolean(String name) {
        return appContext.getResources().getBoolean(getBoolId(name));
    }

    public static Drawable getDrawable(String name) {
        return getDrawable(appContext, name);
    }

    /**
     * The id comes from getDrawableId(name), which resolves through appContext; only the final
     * Drawable load goes through the passed context.
     */
    public static Drawable getDrawable(Context context, String name) {
        return context.getDrawable(getDrawableId(name));
    }

    /**
     * getDimensionPixelSize converts the value to whole pixels for the current display, rounding
     * and keeping any nonzero size at least one pixel, so a value of 0.3 px becomes 1.
     */
    public static int getDimension(String name) {
        return appContext.getResources().getDimensionPixelSize(getDimenId(name));
    }

    /**
     * Finds the name among system resources (myResource false) and then reads the value through
     * appContext's Resources.
     */
    public static int getSysDimension(String name) {
        return appContext.getResources().getDimensionPixelSize(getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), false));
    }

    /**
     * An unknown name gives id 0, and appContext.getString then throws
     * Resources.NotFoundException.
     */
    public static String getString(String name) {
        return appContext.getString(getStringId(name));
    }

    /**
     * Catches every Exception, including NotFoundException for an unknown name and
     * NullPointerException before init, and returns an empty string instead; nothing is logged.
     */
    public static String getStringSafely(String name) {
        try {

            return appContext.getString(getStringId(name));
        } catch (Exception e) {
        }

        return "";

    }

    /**
     * Same lookup and failure mode as getString(name).
     */
    public static String getStringFB(String name) {
        return getString(name);
    }

    /**
     * Passes the already resolved id straight through; 0 or an unknown id throws
     * NotFoundException.
     */
    public static String getStringByIdFB(int resId) {
        return appContext.getString(resId);
    }

    /**
     * Resolves in the app package, like the other one-argument getters.
     */
    public static int getStringIdFB(String name) {
        return getResourceId(name, StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    /**
     * params are applied as format arguments to the string resource, following String.format
     * rules; a mismatch between the arguments and the format specifiers throws at run time.
     */
    public static String getString(String name, Object... params) {
        return appContext.getString(getStringId(name), params);
    }

    public static int getColor(String name) {
        return getColor(appContext, name);
    }

    /**
     * Uses the one-argument Resources.getColor, which applies no theme; use the Theme overloads
     * for theme-dependent colours.
     */
    public static int getColor(Context context, String name) {
        return context.getResources().getColor(getColorId(context, name));
    }

    public static int getColor(String name, Resources.Theme theme) {
        return getColor(appContext, name, theme);
    }

    /**
     * The id comes from getColorId(name), resolved through appContext, while the colour is read
     * through the passed context's Resources with the given theme.
     */
    public static int getColor(Context context, String name, Resources.Theme theme) {
        return context.getResources().getColor(getColorId(name), theme);
    }

    /**
     * Builds the URI text by joining a decrypted prefix, pkgName, a decrypted separator and the
     * numeric id. The id comes from the app package only, so an unknown name still yields a URI
     * that ends in 0.
     */
    public static Uri getResourceUri(String name, String resType) {
        return Uri.parse(StringFog.decrypt(new byte[]{}, new byte[]{}) + pkgName + StringFog.decrypt(new byte[]{}, new byte[]{}) + getMyResourceId(name, resType));
    }

    /**
     * Returns null for a null parent or an unknown name. The found view is cast to T unchecked, so
     * asking for the wrong view type fails with ClassCastException where the caller assigns the
     * result.
     */
    public static <T extends View> T findViewById(String name, View parent) {
        if (parent == null) {
            return null;
        }
        int id = ResMgr.getId(name);
        // getIdentifier gives 0 for a missing name, so this test skips the view search instead of
        // calling findViewById with 0.
        if (id > 0) {
            return parent.findViewById(id);
        }
        return null;
    }

    /**
     * Same contract as the View version, but the search runs through the activity's findViewById.
     */
    public static <T extends View> T findViewById(String name, Activity parent) {
        if (parent == null) {
            return null;
        }
        int id = ResMgr.getId(name);
        if (id > 0) {
            return parent.findViewById(id);
        }
        return null;
    }

    /**
     * Same contract again, but the search runs through the dialog's findViewById.
     */
    public static <T extends View> T findViewById(String name, Dialog parent) {
        if (parent == null) {
            return null;
        }
        int id = ResMgr.getId(name);
        if (id > 0) {
            return parent.findViewById(id);
        }
        return null;
    }
}
