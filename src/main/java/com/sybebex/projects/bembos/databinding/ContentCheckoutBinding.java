/*
 * Turns the checkout layout resource into one object that holds a typed reference to each of its
 * identified child views. A caller either uses inflate, which inflates R.layout.content_checkout
 * and may attach the result to a parent, or passes an already inflated tree straight to bind. Both
 * routes end in bind, which looks up every required child by id in a fixed order and passes what
 * it finds to the private constructor. The first id that cannot be found stops the lookup and
 * raises a NullPointerException naming that id. A binding is therefore either built with every
 * field set or not built at all, and since all fields are final, nothing in it changes after
 * construction.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ashraf007.expandableselectionview.ExpandableSingleSelectionView;
import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;
import com.sybebex.projects.bembos.ui.presentation.utils.views.InputEditText;
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView;

/**
 * Silences unused-member warnings for the whole class; the public view fields are for callers to
 * read, and nothing in this class reads them after the constructor stores them.
 */
@SuppressWarnings("unused")
public final class ContentCheckoutBinding implements ViewBinding {
    // The root view which will be returned in getRoot().
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field below holds one view from the tree under rootView, found in bind by the id
     * of the same name. Because bind stops before construction when any lookup returns null, none
     * of these fields is null on a built binding, as the NonNull annotation states.
     */
    @NonNull
    public final MaterialCardView addressMCV;

    @NonNull
    public final TextView addressTV;

    @NonNull
    public final LinearLayout billLL;

    @NonNull
    public final RadioButton billRB;

    @NonNull
    public final LinearLayout bottomL;

    @NonNull
    public final Button btnApplyCoupon;

    /**
     * Typed as the project's InputEditText, so the element under R.id.businessNameET must be that
     * class or a subclass; the generic lookup in bind casts on assignment and throws
     * ClassCastException otherwise, as it does for every typed field here.
     */
    @NonNull
    public final InputEditText businessNameET;

    @NonNull
    public final TextView changePaymentMethodTV;

    @NonNull
    public final InputEditText chekoutFirstnameET;

    @NonNull
    public final InputEditText chekoutLastnameET;

    @NonNull
    public final InputEditText chekoutPhoneET;

    @NonNull
    public final InputEditText commentET;

    @NonNull
    public final LinearLayout contentSummaryLL;

    /**
     * The element under this id must be a RecyclerView or a subclass of it for the cast in bind to
     * succeed.
     */
    @NonNull
    public final RecyclerView couponsRV;

    @NonNull
    public final FrameLayout creditCardListView;

    /**
     * Typed as the project's StateRecyclerView rather than RecyclerView, so code reading this
     * field can call that class's own members without casting; the layout element must be of that
     * class.
     */
    @NonNull
    public final StateRecyclerView detailRV;

    /**
     * The lookup matches only on id, and the cast checks only the class, so this field is filled
     * wherever the TableRow sits in the tree.
     */
    @NonNull
    public final TableRow discountTR;

    @NonNull
    public final TextView discountTV;

    /**
     * The RadioGroup and the RadioButton fields billRB, ticketRB and ticketWithDNIRB are stored as
     * separate references; this class sets no listeners and no checked state on any of them.
     */
    @NonNull
    public final RadioGroup documentRG;

    @NonNull
    public final InputEditText emailET;

    @NonNull
    public final TextView errorCoupon;

    @NonNull
    public final InputEditText howMuchToPayET;

    /**
     * Typed as a plain ImageView, so any ImageView subclass placed under this id in the layout
     * also passes the cast.
     */
    @NonNull
    public final ImageView iTypeIconIV;

    @NonNull
    public final TextView loyaltyNameTV;

    @NonNull
    public final MaterialCardView makeOrderMCV;

    @NonNull
    public final TextView methodPaymentTV;

    @NonNull
    public final TextView methodShippingNameTV;

    /**
     * Typed as the ExpandableSingleSelectionView class from the imported library; the element
     * under R.id.methodTypeDocument must be that class or a subclass for bind to succeed.
     */
    @NonNull
    public final ExpandableSingleSelectionView methodTypeDocument;

    @NonNull
    public final MaterialCardView methodTypeDocumentCard;

    /**
     * A second RelativeLayout besides the root. It is found by its own id,
     * R.id.methodTypeDocumentContainer, so it is never mixed up with rootView even though the two
     * share a type.
     */
    @NonNull
    public final RelativeLayout methodTypeDocumentContainer;

    @NonNull
    public final LinearLayout methodTypeDocumentDisable;

    @NonNull
    public final TextView numberDocumentBilling;

    @NonNull
    public final MaterialCardView paymentMethodMCV;

    @NonNull
    public final TextView pointsTV;

    @NonNull
    public final LinearLayout promosNewsContent;

    /**
     * The CheckBox fields promsNewsCBX, termsConditionsCBX and transferDataCBX are stored exactly
     * as found; this class neither reads nor changes whether they are checked.
     */
    @NonNull
    public final CheckBox promsNewsCBX;

    @NonNull
    public final InputEditText regNumDocument;

    @NonNull
    public final InputEditText rucET;

    /**
     * Looked up like any other child. The search in bind goes by id through the whole subtree, so
     * views nested inside this scroll view are found the same way as views outside it.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView shippingAmountTV;

    @NonNull
    public final TextView shippingMethodTV;

    @NonNull
    public final TextView subTotalTV;

    @NonNull
    public final TextView summaryItemsTV;

    @NonNull
    public final TextView termsConditionsAndPersonalDataTV;

    @NonNull
    public final CheckBox termsConditionsCBX;

    @NonNull
    public final RadioButton ticketRB;

    @NonNull
    public final LinearLayout ticketWithDNILL;

    @NonNull
    public final RadioButton ticketWithDNIRB;

    @NonNull
    public final TextView titlePersonalDataTV;

    @NonNull
    public final TextView titlePromsAndNewsTV;

    @NonNull
    public final TextView titleTransferDataTV;

    @NonNull
    public final TextView totalAmountCheckoutTV;

    @NonNull
    public final TextView totalQtyItemTV;

    @NonNull
    public final CheckBox transferDataCBX;

    @NonNull
    public final LinearLayout transferDataContent;

    /**
     * This is the last field in declaration order. The constructor parameters and the argument
     * list in bind follow the same order, and the compiler checks that order only by type.
     */
    @NonNull
    public final InputEditText txtCouponCode;

    @NonNull
    public final TextView typeDocumentBilling;

    /**
     * Private, so a binding can only come from bind, which ensures every argument is non-null. The
     * parameters are positional and many share a type, TextView most of all. If two same-typed
     * arguments were swapped in bind, the code would still compile, and each view would silently
     * be stored in the other's field.
     */
    private ContentCheckoutBinding(
            @NonNull RelativeLayout rootView,
            @NonNull MaterialCardView addressMCV,
            @NonNull TextView addressTV,
            @NonNull LinearLayout billLL,
            @NonNull RadioButton billRB,
            @NonNull LinearLayout bottomL,
            @NonNull Button btnApplyCoupon,
            @NonNull InputEditText businessNameET,
            @NonNull TextView changePaymentMethodTV,
            @NonNull InputEditText chekoutFirstnameET,
            @NonNull InputEditText chekoutLastnameET,
            @NonNull InputEditText chekoutPhoneET,
            @NonNull InputEditText commentET,
            @NonNull LinearLayout contentSummaryLL,
            @NonNull RecyclerView couponsRV,
            @NonNull FrameLayout creditCardListView,
            @NonNull StateRecyclerView detailRV,
            @NonNull TableRow discountTR,
            @NonNull TextView discountTV,
            @NonNull RadioGroup documentRG,
            @NonNull InputEditText emailET,
            @NonNull TextView errorCoupon,
            @NonNull InputEditText howMuchToPayET,
            @NonNull ImageView iTypeIconIV,
            @NonNull TextView loyaltyNameTV,
            @NonNull MaterialCardView makeOrderMCV,
            @NonNull TextView methodPaymentTV,
            @NonNull TextView methodShippingNameTV,
            @NonNull ExpandableSingleSelectionView methodTypeDocument,
            @NonNull MaterialCardView methodTypeDocumentCard,
            @NonNull RelativeLayout methodTypeDocumentContainer,
            @NonNull LinearLayout methodTypeDocumentDisable,
            @NonNull TextView numberDocumentBilling,
            @NonNull MaterialCardView paymentMethodMCV,
            @NonNull TextView pointsTV,
            @NonNull LinearLayout promosNewsContent,
            @NonNull CheckBox promsNewsCBX,
            @NonNull InputEditText regNumDocument,
            @NonNull InputEditText rucET,
            @NonNull NestedScrollView scrollView,
            @NonNull TextView shippingAmountTV,
            @NonNull TextView shippingMethodTV,
            @NonNull TextView subTotalTV,
            @NonNull TextView summaryItemsTV,
            @NonNull TextView termsConditionsAndPersonalDataTV,
            @NonNull CheckBox termsConditionsCBX,
            @NonNull RadioButton ticketRB,
            @NonNull LinearLayout ticketWithDNILL,
            @NonNull RadioButton ticketWithDNIRB,
            @NonNull TextView titlePersonalDataTV,
            @NonNull TextView titlePromsAndNewsTV,
            @NonNull TextView titleTransferDataTV,
            @NonNull TextView totalAmountCheckoutTV,
            @NonNull TextView totalQtyItemTV,
            @NonNull CheckBox transferDataCBX,
            @NonNull LinearLayout transferDataContent,
            @NonNull InputEditText txtCouponCode,
            @NonNull TextView typeDocumentBilling) {
        // Stores each argument in the field of the same name without checks. The fields hold the
        // very views of the inflated tree, so changes made through them show on that tree.
        this.rootView = rootView;
        this.addressMCV = addressMCV;
        this.addressTV = addressTV;
        this.billLL = billLL;
        this.billRB = billRB;
        this.bottomL = bottomL;
        this.btnApplyCoupon = btnApplyCoupon;
        this.businessNameET = businessNameET;
        this.changePaymentMethodTV = changePaymentMethodTV;
        this.chekoutFirstnameET = chekoutFirstnameET;
        this.chekoutLastnameET = chekoutLastnameET;
        this.chekoutPhoneET = chekoutPhoneET;
        this.commentET = commentET;
        this.contentSummaryLL = contentSummaryLL;
        this.couponsRV = couponsRV;
        this.creditCardListView = creditCardListView;
        this.detailRV = detailRV;
        this.discountTR = discountTR;
        this.discountTV = discountTV;
        this.documentRG = documentRG;
        this.emailET = emailET;
        this.errorCoupon = errorCoupon;
        this.howMuchToPayET = howMuchToPayET;
        this.iTypeIconIV = iTypeIconIV;
        this.loyaltyNameTV = loyaltyNameTV;
        this.makeOrderMCV = makeOrderMCV;
        this.methodPaymentTV = methodPaymentTV;
        this.methodShippingNameTV = methodShippingNameTV;
        this.methodTypeDocument = methodTypeDocument;
        this.methodTypeDocumentCard = methodTypeDocumentCard;
        this.methodTypeDocumentContainer = methodTypeDocumentContainer;
        this.methodTypeDocumentDisable = methodTypeDocumentDisable;
        this.numberDocumentBilling = numberDocumentBilling;
        this.paymentMethodMCV = paymentMethodMCV;
        this.pointsTV = pointsTV;
        this.promosNewsContent = promosNewsContent;
        this.promsNewsCBX = promsNewsCBX;
        this.regNumDocument = regNumDocument;
        this.rucET = rucET;
        this.scrollView = scrollView;
        this.shippingAmountTV = shippingAmountTV;
        this.shippingMethodTV = shippingMethodTV;
        this.subTotalTV = subTotalTV;
        this.summaryItemsTV = summaryItemsTV;
        this.termsConditionsAndPersonalDataTV = termsConditionsAndPersonalDataTV;
        this.termsConditionsCBX = termsConditionsCBX;
        this.ticketRB = ticketRB;
        this.ticketWithDNILL = ticketWithDNILL;
        this.ticketWithDNIRB = ticketWithDNIRB;
        this.titlePersonalDataTV = titlePersonalDataTV;
        this.titlePromsAndNewsTV = titlePromsAndNewsTV;
        this.titleTransferDataTV = titleTransferDataTV;
        this.totalAmountCheckoutTV = totalAmountCheckoutTV;
        this.totalQtyItemTV = totalQtyItemTV;
        this.transferDataCBX = transferDataCBX;
        this.transferDataContent = transferDataContent;
        this.txtCouponCode = txtCouponCode;
        this.typeDocumentBilling = typeDocumentBilling;
    }

    /**
     * Overrides the ViewBinding method but narrows the return type to RelativeLayout, so callers
     * get the root's concrete type without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same view that was passed to bind: the top of the inflated tree, from which
        // every field's view can be reached.
        return rootView;
    }

    @NonNull
    public static ContentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params
        // generated from a parent; the caller must add getRoot() to a container for it to be
        // shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachToParent is true, so
        // LayoutInflater returns the layout's own root rather than the parent. The parent argument
        // is still used to build fitting layout params for that root.
        View view = inflater.inflate(R.layout.content_checkout, parent, false);
        // Attaching by hand after inflation keeps view equal to the layout root that bind needs.
        // If attachToParent is true while parent is null, addView is called on null and throws a
        // NullPointerException before any binding is made.
        if (attachToParent) {
            parent.addView(view);
        }

        // bind runs the same way whether or not the view was attached, so attaching has no effect
        // on which children are found.
        return bind(view);
    }

    @NonNull
    public static ContentCheckoutBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it still names the view that was
        // not found, which is how the error code after the block identifies it.
        int id;
        // A labelled block used as an early exit: every failed lookup breaks out to the error code
        // after the block, and only a complete pass reaches the return inside it.
        missingId:
        {
            // Lookups run in this fixed order and stop at the first miss, so only one missing view
            // is reported per call. For example, if both addressTV and txtCouponCode were absent,
            // the exception would name addressTV alone, and txtCouponCode would be reported only
            // once addressTV is present.
            id = R.id.addressMCV;
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself, and returns null when nothing has the id. The declared type of the local
            // variable decides the cast, so an element of the wrong class throws
            // ClassCastException here instead of taking the missing-id path.
            MaterialCardView addressMCV = ViewBindings.findChildViewById(rootView, id);
            if (addressMCV == null) {
                break missingId;
            }

            id = R.id.addressTV;
            TextView addressTV = ViewBindings.findChildViewById(rootView, id);
            if (addressTV == null) {
                break missingId;
            }

            id = R.id.billLL;
            LinearLayout billLL = ViewBindings.findChildViewById(rootView, id);
            if (billLL == null) {
                break missingId;
            }

            id = R.id.billRB;
            RadioButton billRB = ViewBindings.findChildViewById(rootView, id);
            if (billRB == null) {
                break missingId;
            }

            id = R.id.bottomL;
            LinearLayout bottomL = ViewBindings.findChildViewById(rootView, id);
            if (bottomL == null) {
                break missingId;
            }

            id = R.id.btnApplyCoupon;
            Button btnApplyCoupon = ViewBindings.findChildViewById(rootView, id);
            if (btnApplyCoupon == null) {
                break missingId;
            }

            id = R.id.businessNameET;
            InputEditText businessNameET = ViewBindings.findChildViewById(rootView, id);
            if (businessNameET == null) {
                break missingId;
            }

            id = R.id.changePaymentMethodTV;
            TextView changePaymentMethodTV = ViewBindings.findChildViewById(rootView, id);
            if (changePaymentMethodTV == null) {
                break missingId;
            }

            id = R.id.chekoutFirstnameET;
            InputEditText chekoutFirstnameET = ViewBindings.findChildViewById(rootView, id);
            if (chekoutFirstnameET == null) {
                break missingId;
            }

            id = R.id.chekoutLastnameET;
            InputEditText chekoutLastnameET = ViewBindings.findChildViewById(rootView, id);
            if (chekoutLastnameET == null) {
                break missingId;
            }

            id = R.id.chekoutPhoneET;
            InputEditText chekoutPhoneET = ViewBindings.findChildViewById(rootView, id);
            if (chekoutPhoneET == null) {
                break missingId;
            }

            id = R.id.commentET;
            InputEditText commentET = ViewBindings.findChildViewById(rootView, id);
            if (commentET == null) {
                break missingId;
            }

            id = R.id.contentSummaryLL;
            LinearLayout contentSummaryLL = ViewBindings.findChildViewById(rootView, id);
            if (contentSummaryLL == null) {
                break missingId;
            }

            id = R.id.couponsRV;
            RecyclerView couponsRV = ViewBindings.findChildViewById(rootView, id);
            if (couponsRV == null) {
                break missingId;
            }

            id = R.id.creditCardListView;
            FrameLayout creditCardListView = ViewBindings.findChildViewById(rootView, id);
            if (creditCardListView == null) {
                break missingId;
            }

            id = R.id.detailRV;
            StateRecyclerView detailRV = ViewBindings.findChildViewById(rootView, id);
            if (detailRV == null) {
                break missingId;
            }

            id = R.id.discountTR;
            TableRow discountTR = ViewBindings.findChildViewById(rootView, id);
            if (discountTR == null) {
                break missingId;
            }

            id = R.id.discountTV;
            TextView discountTV = ViewBindings.findChildViewById(rootView, id);
            if (discountTV == null) {
                break missingId;
            }

            id = R.id.documentRG;
            RadioGroup documentRG = ViewBindings.findChildViewById(rootView, id);
            if (documentRG == null) {
                break missingId;
            }

            id = R.id.emailET;
            InputEditText emailET = ViewBindings.findChildViewById(rootView, id);
            if (emailET == null) {
                break missingId;
            }

            id = R.id.errorCoupon;
            TextView errorCoupon = ViewBindings.findChildViewById(rootView, id);
            if (errorCoupon == null) {
                break missingId;
            }

            id = R.id.howMuchToPayET;
            InputEditText howMuchToPayET = ViewBindings.findChildViewById(rootView, id);
            if (howMuchToPayET == null) {
                break missingId;
            }

            id = R.id.iTypeIconIV;
            ImageView iTypeIconIV = ViewBindings.findChildViewById(rootView, id);
            if (iTypeIconIV == null) {
                break missingId;
            }

            id = R.id.loyaltyNameTV;
            TextView loyaltyNameTV = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyNameTV == null) {
                break missingId;
            }

            id = R.id.makeOrderMCV;
            MaterialCardView makeOrderMCV = ViewBindings.findChildViewById(rootView, id);
            if (makeOrderMCV == null) {
                break missingId;
            }

            id = R.id.methodPaymentTV;
            TextView methodPaymentTV = ViewBindings.findChildViewById(rootView, id);
            if (methodPaymentTV == null) {
                break missingId;
            }

            id = R.id.methodShippingNameTV;
            TextView methodShippingNameTV = ViewBindings.findChildViewById(rootView, id);
            if (methodShippingNameTV == null) {
                break missingId;
            }

            id = R.id.methodTypeDocument;
            ExpandableSingleSelectionView methodTypeDocument = ViewBindings.findChildViewById(rootView, id);
            if (methodTypeDocument == null) {
                break missingId;
            }

            id = R.id.methodTypeDocumentCard;
            MaterialCardView methodTypeDocumentCard = ViewBindings.findChildViewById(rootView, id);
            if (methodTypeDocumentCard == null) {
                break missingId;
            }

            id = R.id.methodTypeDocumentContainer;
            RelativeLayout methodTypeDocumentContainer = ViewBindings.findChildViewById(rootView, id);
            if (methodTypeDocumentContainer == null) {
                break missingId;
            }

            id = R.id.methodTypeDocumentDisable;
            LinearLayout methodTypeDocumentDisable = ViewBindings.findChildViewById(rootView, id);
            if (methodTypeDocumentDisable == null) {
                break missingId;
            }

            id = R.id.numberDocumentBilling;
            TextView numberDocumentBilling = ViewBindings.findChildViewById(rootView, id);
            if (numberDocumentBilling == null) {
                break missingId;
            }

            id = R.id.paymentMethodMCV;
            MaterialCardView paymentMethodMCV = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodMCV == null) {
                break missingId;
            }

            id = R.id.pointsTV;
            TextView pointsTV = ViewBindings.findChildViewById(rootView, id);
            if (pointsTV == null) {
                break missingId;
            }

            id = R.id.promosNewsContent;
            LinearLayout promosNewsContent = ViewBindings.findChildViewById(rootView, id);
            if (promosNewsContent == null) {
                break missingId;
            }

            id = R.id.promsNewsCBX;
            CheckBox promsNewsCBX = ViewBindings.findChildViewById(rootView, id);
            if (promsNewsCBX == null) {
                break missingId;
            }

            id = R.id.regNumDocument;
            InputEditText regNumDocument = ViewBindings.findChildViewById(rootView, id);
            if (regNumDocument == null) {
                break missingId;
            }

            id = R.id.rucET;
            InputEditText rucET = ViewBindings.findChildViewById(rootView, id);
            if (rucET == null) {
                break missingId;
            }

            // Views nested inside this scroll container are found by the same subtree search
            // wherever they sit, so the order of these checks need not follow the nesting in the
            // layout.
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.shippingAmountTV;
            TextView shippingAmountTV = ViewBindings.findChildViewById(rootView, id);
            if (shippingAmountTV == null) {
                break missingId;
            }

            id = R.id.shippingMethodTV;
            TextView shippingMethodTV = ViewBindings.findChildViewById(rootView, id);
            if (shippingMethodTV == null) {
                break missingId;
            }

            id = R.id.subTotalTV;
            TextView subTotalTV = ViewBindings.findChildViewById(rootView, id);
            if (subTotalTV == null) {
                break missingId;
            }

            id = R.id.summaryItemsTV;
            TextView summaryItemsTV = ViewBindings.findChildViewById(rootView, id);
            if (summaryItemsTV == null) {
                break missingId;
            }

            id = R.id.termsConditionsAndPersonalDataTV;
            TextView termsConditionsAndPersonalDataTV = ViewBindings.findChildViewById(rootView, id);
            if (termsConditionsAndPersonalDataTV == null) {
                break missingId;
            }

            id = R.id.termsConditionsCBX;
            CheckBox termsConditionsCBX = ViewBindings.findChildViewById(rootView, id);
            if (termsConditionsCBX == null) {
                break missingId;
            }

            id = R.id.ticketRB;
            RadioButton ticketRB = ViewBindings.findChildViewById(rootView, id);
            if (ticketRB == null) {
                break missingId;
            }

            id = R.id.ticketWithDNILL;
            LinearLayout ticketWithDNILL = ViewBindings.findChildViewById(rootView, id);
            if (ticketWithDNILL == null) {
                break missingId;
            }

            id = R.id.ticketWithDNIRB;
            RadioButton ticketWithDNIRB = ViewBindings.findChildViewById(rootView, id);
            if (ticketWithDNIRB == null) {
                break missingId;
            }

            id = R.id.titlePersonalDataTV;
            TextView titlePersonalDataTV = ViewBindings.findChildViewById(rootView, id);
            if (titlePersonalDataTV == null) {
                break missingId;
            }

            id = R.id.titlePromsAndNewsTV;
            TextView titlePromsAndNewsTV = ViewBindings.findChildViewById(rootView, id);
            if (titlePromsAndNewsTV == null) {
                break missingId;
            }

            id = R.id.titleTransferDataTV;
            TextView titleTransferDataTV = ViewBindings.findChildViewById(rootView, id);
            if (titleTransferDataTV == null) {
                break missingId;
            }

            id = R.id.totalAmountCheckoutTV;
            TextView totalAmountCheckoutTV = ViewBindings.findChildViewById(rootView, id);
            if (totalAmountCheckoutTV == null) {
                break missingId;
            }

            id = R.id.totalQtyItemTV;
            TextView totalQtyItemTV = ViewBindings.findChildViewById(rootView, id);
            if (totalQtyItemTV == null) {
                break missingId;
            }

            id = R.id.transferDataCBX;
            CheckBox transferDataCBX = ViewBindings.findChildViewById(rootView, id);
            if (transferDataCBX == null) {
                break missingId;
            }

            id = R.id.transferDataContent;
            LinearLayout transferDataContent = ViewBindings.findChildViewById(rootView, id);
            if (transferDataContent == null) {
                break missingId;
            }

            id = R.id.txtCouponCode;
            InputEditText txtCouponCode = ViewBindings.findChildViewById(rootView, id);
            if (txtCouponCode == null) {
                break missingId;
            }

            // The last required lookup. Once it passes, every local variable is non-null and the
            // block goes on to construction.
            id = R.id.typeDocumentBilling;
            TextView typeDocumentBilling = ViewBindings.findChildViewById(rootView, id);
            if (typeDocumentBilling == null) {
                break missingId;
            }

            // Casts the root to RelativeLayout, which throws ClassCastException if the layout's
            // top element is another class. The arguments must stay in the constructor's parameter
            // order, because many of them share a type and a swap would not be caught.
            return new ContentCheckoutBinding((RelativeLayout) rootView, addressMCV, addressTV,
                    billLL, billRB, bottomL, btnApplyCoupon, businessNameET, changePaymentMethodTV,
                    chekoutFirstnameET, chekoutLastnameET, chekoutPhoneET, commentET,
                    contentSummaryLL, couponsRV, creditCardListView, detailRV, discountTR,
                    discountTV, documentRG, emailET, errorCoupon, howMuchToPayET, iTypeIconIV,
                    loyaltyNameTV, makeOrderMCV, methodPaymentTV, methodShippingNameTV,
                    methodTypeDocument, methodTypeDocumentCard, methodTypeDocumentContainer,
                    methodTypeDocumentDisable, numberDocumentBilling, paymentMethodMCV, pointsTV,
                    promosNewsContent, promsNewsCBX, regNumDocument, rucET, scrollView,
                    shippingAmountTV, shippingMethodTV, subTotalTV, summaryItemsTV,
                    termsConditionsAndPersonalDataTV, termsConditionsCBX, ticketRB, ticketWithDNILL,
                    ticketWithDNIRB, titlePersonalDataTV, titlePromsAndNewsTV, titleTransferDataTV,
                    totalAmountCheckoutTV, totalQtyItemTV, transferDataCBX, transferDataContent,
                    txtCouponCode, typeDocumentBilling);
        }
        // Reached only by a break, so id holds the lookup that failed. getResourceName gives the
        // full name in package:type/entry form, so a failed addressTV lookup yields a name ending
        // in ":id/addressTV".
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned in this case, so callers never receive one with an empty field;
        // the message carries the resource name, which shows which id the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
