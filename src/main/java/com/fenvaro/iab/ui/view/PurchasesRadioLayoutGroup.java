/*
 * Lays out purchase-plan radio layouts and tracks the checked child's id in checkedId. The
 * starting choice comes from the XML attribute read in the constructor and applied in
 * onFinishInflate, or from a child added already checked, in which case addView unchecks the
 * previous child. Every recorded choice goes through setCheckedId, which, when a listener is set,
 * treats it as the purchases activity and updates that activity's three plan rows and
 * subscribeSku. Hierarchy changes go through a wrapper installed once in the constructor, and a
 * caller's listener is kept inside it.
 */
package com.fenvaro.iab.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import com.fenvaro.iab.ui.PurchasesActivity;
import com.google.android.gms.internal.ads.zf1;

import res.StyleableAttrs;

import widget.PassThroughHierarchyChangeListener;

import idphoto.passport.portrait.R;

public class PurchasesRadioLayoutGroup extends LinearLayout {
    /**
     * Must be a PurchasesActivity when non-null, since setCheckedId casts it to that type.
     */
    public OnCheckedChangeListener checkedChangeListener;
    /**
     * Id of the checked child, or -1 (View.NO_ID) when none is checked.
     */
    public int checkedId = -1;
    public HierarchyChangeWrapper hierarchyChangeWrapper;
    public PassThroughHierarchyChangeListener passThroughListener;
    /**
     * True only while the group itself changes a child's checked state in addView and
     * onFinishInflate.
     */
    public boolean updatingChecked = false;

    /**
     * Static entry to the private setCheckedId, letting code outside this class record a new
     * checked id and run the activity update.
     */
    public static void applyCheckedId(PurchasesRadioLayoutGroup purchasesRadioLayoutGroup, int id) {
        purchasesRadioLayoutGroup.setCheckedId(id);
    }

    public PurchasesRadioLayoutGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        // retrieve selected radio button as requested by the user in the
        // XML layout file
        TypedArray attributes = context.obtainStyledAttributes(
                attrs, StyleableAttrs.radioLayoutGroup, R.attr.radioButtonStyle, 0);
        // Index 0 of the styleable array is the id of the child to check at start; with no
        // attribute it stays NO_ID and checkedId keeps -1.
        int value = attributes.getResourceId(0 /* index */, View.NO_ID);
        if (value != View.NO_ID) {
            checkedId = value;
        }
        // Index 1 sets the orientation, defaulting to VERTICAL when the attribute is absent.
        final int index = attributes.getInt(1 /* index */, VERTICAL);
        setOrientation(index);

        // Recycled only after the last read, since a TypedArray must not be used once returned to
        // the pool.
        attributes.recycle();

        passThroughListener = new PassThroughHierarchyChangeListener(this);
        hierarchyChangeWrapper = new HierarchyChangeWrapper(this);
        // Registered on the superclass directly because the overridden
        // setOnHierarchyChangeListener only stores a listener inside this wrapper; the wrapper
        // therefore stays installed for the view's life.
        super.setOnHierarchyChangeListener(hierarchyChangeWrapper);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A child added already checked takes over the selection: the previously checked child, if
        // found, is unchecked first, then the new id is recorded, all before the child joins the
        // hierarchy.
        if ((child instanceof PurchasesRadioLayout) && ((PurchasesRadioLayout) child).isChecked()) {
            updatingChecked = true;
            if (checkedId != View.NO_ID) {
                // The lookup runs before super.addView, so the new child is not yet attached and
                // cannot be the one found and unchecked.
                View v = findViewById(checkedId);
                if ((v instanceof PurchasesRadioLayout)) {
                    ((PurchasesRadioLayout) v).setChecked(false);
                }
            }
            updatingChecked = false;
            // Recorded even if the child has no id, in which case checkedId becomes NO_ID.
            setCheckedId(((PurchasesRadioLayout) child).getId());
        }
        super.addView(child, index, params);
    }

    public int getCheckedRadioLayoutId() {
        return checkedId;
    }

    /**
     * Stores the id and, with a listener set, selects the matching plan's name and price views,
     * shows its selected marker, clears the other two plans and sets the activity's subscribeSku.
     * Example: the quarterly id deselects monthly and annual, shows quarterlySelected, hides the
     * other markers and sets subscribeSku to quarterly_purchase. An id matching no plan, or a null
     * listener, only updates checkedId.
     */
    private void setCheckedId(int id) {
        checkedId = id;
        if (checkedChangeListener != null) {
            PurchasesActivity activity = (PurchasesActivity) checkedChangeListener;
            activity.getClass();
            if (id == R.id.monthly_plain_radio_layout) {
                View PurchasesTextView = activity.monthlyPlan;
                // Each activity field is null-checked before use; a null field is passed by name
                // to zf1.J, followed by throw null, so the update stops there and no later view or
                // subscribeSku is changed.
                if (PurchasesTextView == null) {
                    zf1.J("monthlyPlan");
                    throw null;
                }
                PurchasesTextView.setSelected(true);
                PurchasesTextView = activity.monthlyPrice;
                if (PurchasesTextView == null) {
                    zf1.J("monthlyPrice");
                    throw null;
                }
                PurchasesTextView.setSelected(true);
                View selectedView = activity.monthlySelected;
                if (selectedView == null) {
                    zf1.J("monthlySelected");
                    throw null;
                }
                selectedView.setVisibility(View.VISIBLE);
                PurchasesTextView = activity.quarterlyPlan;
                if (PurchasesTextView == null) {
                    zf1.J("quarterlyPlan");
                    throw null;
                }
                PurchasesTextView.setSelected(false);
                PurchasesTextView = activity.quarterlyPrice;
                if (PurchasesTextView == null) {
                    zf1.J("quarterlyPrice");
                    throw null;
                }
                PurchasesTextView.setSelected(false);
                selectedView = activity.quarterlySelected;
                if (selectedView == null) {
                    zf1.J("quarterlySelected");
                    throw null;
                }
                selectedView.setVisibility(View.GONE);
                PurchasesTextView = activity.annuallyPlan;
                if (PurchasesTextView == null) {
                    zf1.J("annuallyPlan");
                    throw null;
                }
                PurchasesTextView.setSelected(false);
                PurchasesTextView = activity.annuallyPrice;
                if (PurchasesTextView == null) {
                    zf1.J("annuallyPrice");
                    throw null;
                }
                PurchasesTextView.setSelected(false);
                selectedView = activity.annuallySelected;
                if (selectedView == null) {
                    zf1.J("annuallySelected");
                    throw null;
                }
                selectedView.setVisibility(View.GONE);
                // Set last, so it changes only after every view of the three rows was found
                // non-null.
                activity.subscribeSku = "monthly_purchase";
                return;
            } else if (id == R.id.quarterly_plan_radio_layout) {
                View PurchasesTextView = activity.monthlyPlan;
                if (PurchasesTextView == null) {
                    zf1.J("monthlyPlan");
                    throw null;
                }
                PurchasesTextView.setSelected(false);
                PurchasesTextView = activity.monthlyPrice;
                if (PurchasesTextView == null) {
                    zf1.J("monthlyPrice");
                    throw null;
                }
                PurchasesTextView.setSelected(false);
                View selectedView = activity.monthlySelected;
                if (selectedView == null) {
                    zf1.J("monthlySelected");
                    throw null;
                }
                selectedView.setVisibility(View.GONE);
                PurchasesTextView = activity.quarterlyPlan;
                if (PurchasesTextView == null) {
                    zf1.J("quarterlyPlan");
                    throw null;
                }
                PurchasesTextView.setSelected(true);
                PurchasesTextView = activity.quarterlyPrice;
                if (PurchasesTextView == null) {
                    zf1.J("quarterlyPrice");
                    throw null;
                }
                PurchasesTextView.setSelected(true);
                selectedView = activity.quarterlySelected;
                if (selectedView == null) {
                    zf1.J("quarterlySelected");
                    throw null;
                }
                selectedView.setVisibility(View.VISIBLE);
                PurchasesTextView = activity.annuallyPlan;
                if (PurchasesTextView == null) {
                    zf1.J("annuallyPlan");
                    throw null;
                }
                PurchasesTextView.setSelected(false);
                PurchasesTextView = activity.annuallyPrice;
                if (PurchasesTextView == null) {
                    zf1.J("annuallyPrice");
                    throw null;
                }
                PurchasesTextView.setSelected(false);
                selectedView = activity.annuallySelected;
                if (selectedView == null) {
                    zf1.J("annuallySelected");
                    throw null;
                }
                selectedView.setVisibility(View.GONE);
                activity.subscribeSku = "quarterly_purchase";
                return;
            } else if (id == R.id.annually_plan_radio_layout) {
                View PurchasesTextView = activity.monthlyPlan;
                if (PurchasesTextView == null) {
                    zf1.J("monthlyPlan");
                    throw null;
                }
                PurchasesTextView.setSelected(false);
                PurchasesTextView = activity.monthlyPrice;
                if (PurchasesTextView == null) {
                    zf1.J("monthlyPrice");
                    throw null;
                }
                PurchasesTextView.setSelected(false);
                View selectedView = activity.monthlySelected;
                if (selectedView == null) {
                    zf1.J("monthlySelected");
                    throw null;
                }
                selectedView.setVisibility(View.GONE);
                PurchasesTextView = activity.quarterlyPlan;
                if (PurchasesTextView == null) {
                    zf1.J("quarterlyPlan");
                    throw null;
                }
                PurchasesTextView.setSelected(false);
                PurchasesTextView = activity.quarterlyPrice;
                if (PurchasesTextView == null) {
                    zf1.J("quarterlyPrice");
                    throw null;
                }
                PurchasesTextView.setSelected(false);
                selectedView = activity.quarterlySelected;
                if (selectedView == null) {
                    zf1.J("quarterlySelected");
                    throw null;
                }
                selectedView.setVisibility(View.GONE);
                PurchasesTextView = activity.annuallyPlan;
                if (PurchasesTextView == null) {
                    zf1.J("annuallyPlan");
                    throw null;
                }
                PurchasesTextView.setSelected(true);
                PurchasesTextView = activity.annuallyPrice;
                if (PurchasesTextView == null) {
                    zf1.J("annuallyPrice");
                    throw null;
                }
                PurchasesTextView.setSelected(true);
                selectedView = activity.annuallySelected;
                if (selectedView == null) {
                    zf1.J("annuallySelected");
                    throw null;
                }
                selectedView.setVisibility(View.VISIBLE);
                activity.subscribeSku = "annually_purchase";
                return;
            } else {
                // Any other id leaves the activity's views and subscribeSku as they were.
                return;
            }
        }
        return;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    @Override
    public final LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added without parameters get the group's own LayoutParams type, which
        // checkLayoutParams requires.
        return new PurchasesRadioLayoutGroupLayoutParams();
    }

    @Override
    public final LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PurchasesRadioLayoutGroupLayoutParams(getContext(), attrs);
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Parameters of any other type fail this check, and ViewGroup then replaces them via
        // generateLayoutParams(LayoutParams) when the child is added.
        return p instanceof PurchasesRadioLayoutGroupLayoutParams;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // checks the appropriate radio button as requested in the XML file
        if (checkedId != View.NO_ID) {
            // Runs here because the children exist only now, while the constructor had just the
            // id; the child is checked with updatingChecked raised, then setCheckedId runs the
            // activity update for the same id.
            updatingChecked = true;
            View v = findViewById(checkedId);
            // If no such child exists or it is another view type, nothing is checked but
            // setCheckedId still runs.
            if (v instanceof PurchasesRadioLayout) {
                ((PurchasesRadioLayout) v).setChecked(true);
            }
            updatingChecked = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reports this class's name to accessibility services instead of LinearLayout's.
        event.setClassName(PurchasesRadioLayoutGroup.class.getName());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(PurchasesRadioLayoutGroup.class.getName());
    }

    /**
     * Replacing the registered listener would drop the wrapper, so the caller's listener is stored
     * in the wrapper installed by the constructor instead.
     */
    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        hierarchyChangeWrapper.listener = listener;
    }
}
