/*
 * Adjusts a Material BottomNavigationView after it is built. removeNavigationShiftMode keeps every
 * item's label visible, adjustGravity walks a view tree and centres the small label's container,
 * and adjustWidth raises the active item's width cap. The methods share no state and can be called
 * separately on the same view.
 */
package cn.elletix.petxin.helper;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.elletix.petxin.R;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import java.lang.reflect.Field;

public class BottomNavigationViewHelper {

    @SuppressLint("RestrictedApi")
    public static void removeNavigationShiftMode(BottomNavigationView view) {
        // Assumes the first child is the menu view; any other child type throws
        // ClassCastException.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        menuView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Rebuilds the items so the new label mode also applies to the existing ones.
        menuView.buildMenuView();
    }

    @SuppressLint("RestrictedApi")
    public static void adjustGravity(View view) {
        // Only the label's parent is changed, with its padding cleared; its layout params must be
        // FrameLayout params or the cast fails.
        if(view.getId() == R.id.smallLabel) {
            ViewGroup p = (ViewGroup) view.getParent();
            p.setPadding(0,0,0,0);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)p.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            p.setLayoutParams(layoutParams);
        }

        // Recurses depth-first so labels at any nesting depth are reached.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                adjustGravity(viewGroup.getChildAt(i));
            }
        }
    }

    // Lifts the per-item width limit of the internal menu view via reflection
    public static void adjustWidth(BottomNavigationView view) {
        // If either field is missing, the exception is swallowed and the width stays unchanged.
        try {
            Class<? extends BottomNavigationView> aClass = view.getClass();
            Field field = aClass.getDeclaredField("mMenuView");
            field.setAccessible(true);
            Object targetView = field.get(view);
            Class<?> aClass1 = targetView.getClass();
            Field field1 = aClass1.getDeclaredField("mActiveItemMaxWidth");
            field1.setAccessible(true);
            // Integer.MAX_VALUE leaves the active item with no practical width cap.
            field1.setInt(targetView, Integer.MAX_VALUE);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }
}
