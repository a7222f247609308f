/*
 * Shows the signed-in account screen, with buy, delete-account and sign-out buttons and text about
 * the user's premium state. onCreateView checks the layout and builds the binding. onViewCreated
 * then lays out the buttons for the current orientation, wires the buttons, joins the shared
 * BillingManager if Google Play is present, and either loads the user's Firestore document or
 * navigates to authorization. The Firestore result is handled by listeners that are not in this
 * file; updatePurchaseViews fills the texts from the inherited premiumInfo, storeClient and
 * billing state. A confirmed purchase saves the matching item and reloads the user the same way.
 * Account deletion goes through a ConfirmDialog whose positive button calls the "removeAccount"
 * cloud function.
 */
package com.fenvivan.fenvivan.account;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.media3.session.u2cau1427u2c7;

import com.android.billingclient.api.Purchase;
import com.fenvivan.fenvivan.databinding.FragmentAccSignedInBinding;
import com.fenvivan.fenvivan.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import androidx.viewbinding.ViewBindings;

import utils.AppUtils;
import utils.PremiumStore;

import status.StatusViewBinding;

import billing.AccountClickListener;
import billing.BillingListener;
import billing.BillingManager;
import billing.ButtonUnlockTimer;
import billing.CallbackAdapter;

import products.ProductItem;
import store.StoreClient;

import dialogs.ConfirmDialog;
import dialogs.ConfirmDialogListener;

import androidx.navigation.ActionOnlyNavDirections;

import mappers.ResultMapper;

/**
 * Besides its own lifecycle, the fragment receives BillingManager callbacks as a BillingListener
 * and builds and answers the delete confirmation dialog as a ConfirmDialogListener.
 */
public class AccSignedInFragment extends AccAuthorizeFragment implements BillingListener, ConfirmDialogListener {

    public static final Logger logger = Logger.getLogger(AccSignedInFragment.class.getName());
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; every method here that touches a view reads it without a null check.
     */
    public FragmentAccSignedInBinding binding;
    /**
     * Filled by updatePurchaseViews only when a premium product is found, so it keeps its last
     * value, or null, when no product is found.
     */
    public String productId;
    /**
     * Used both as the device count in the payment text and as an index into the suffix_devices
     * array, so it must stay within that array's bounds.
     */
    public int deviceTier;
    /**
     * Stays null when Google Play is not available, so every use must check for null first.
     */
    public BillingManager billingManager;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Only the portrait and landscape values re-arrange the buttons; any other orientation
        // value leaves the current layout as it is.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            stackButtonsVertically();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            arrangeButtonsHorizontally();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view must have a ConstraintLayout as its root, because it is cast to one
        // when the binding is built.
        View view = inflater.inflate(R.layout.fragment_acc_signed_in, container, false);
        // Ищем все обязательные вью; при отсутствии какой-либо — ошибка с её ИД
        int missingId = R.id.acc_buttons_layout;
        // Each nested check first sets missingId to the view it is about to look up. If a lookup
        // fails, the exception below names the first absent view. The buttons layout, scroll view,
        // title and views layout are only checked for presence and are not passed to the binding.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.acc_buttons_layout) != null) {
            missingId = R.id.acc_buy;
            Button buyButton = (Button) ViewBindings.findChildViewById(view, R.id.acc_buy);
            if (buyButton != null) {
                missingId = R.id.acc_delete;
                Button deleteButton = (Button) ViewBindings.findChildViewById(view, R.id.acc_delete);
                if (deleteButton != null) {
                    missingId = R.id.acc_desc_1;
                    TextView desc1 = (TextView) ViewBindings.findChildViewById(view, R.id.acc_desc_1);
                    if (desc1 != null) {
                        missingId = R.id.acc_desc_2;
                        TextView desc2 = (TextView) ViewBindings.findChildViewById(view, R.id.acc_desc_2);
                        if (desc2 != null) {
                            missingId = R.id.acc_desc_2_2;
                            TextView desc22 = (TextView) ViewBindings.findChildViewById(view, R.id.acc_desc_2_2);
                            if (desc22 != null) {
                                missingId = R.id.acc_desc_2_3;
                                TextView desc23 = (TextView) ViewBindings.findChildViewById(view, R.id.acc_desc_2_3);
                                if (desc23 != null) {
                                    missingId = R.id.acc_desc_3;
                                    TextView desc3 = (TextView) ViewBindings.findChildViewById(view, R.id.acc_desc_3);
                                    if (desc3 != null) {
                                        missingId = R.id.acc_desc_4;
                                        TextView desc4 = (TextView) ViewBindings.findChildViewById(view, R.id.acc_desc_4);
                                        if (desc4 != null) {
                                            missingId = R.id.acc_layout;
                                            ConstraintLayout accLayout = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                    R.id.acc_layout);
                                            if (accLayout != null) {
                                                missingId = R.id.acc_scroll_view;
                                                if ((ScrollView) ViewBindings.findChildViewById(view, R.id.acc_scroll_view)
                                                        != null) {
                                                    missingId = R.id.acc_sign_out;
                                                    Button signOutButton = (Button) ViewBindings.findChildViewById(view,
                                                            R.id.acc_sign_out);
                                                    if (signOutButton != null) {
                                                        missingId = R.id.acc_status_view;
                                                        View statusView = ViewBindings.findChildViewById(view,
                                                                R.id.acc_status_view);
                                                        if (statusView != null) {
                                                            // The included status layout gets its own binding,
                                                            // which is stored as accStatusView.
                                                            StatusViewBinding statusBinding = StatusViewBinding.bind(statusView);
                                                            missingId = R.id.acc_title;
                                                            if ((TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.acc_title) != null) {
                                                                missingId = R.id.acc_views_layout;
                                                                if ((LinearLayout) ViewBindings.findChildViewById(view,
                                                                        R.id.acc_views_layout) != null) {
                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                    binding = new FragmentAccSignedInBinding(root, buyButton,
                                                                            deleteButton, desc1, desc2, desc22, desc23,
                                                                            desc3, desc4, accLayout, signOutButton,
                                                                            statusBinding);
                                                                    return root;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one lookup returned null, so missingId always names a view
        // that the layout lacks.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment leaves the shared manager's listener list before binding is cleared.
        // Otherwise a later onPurchaseConfirmed would reach loadUserFromDatabase and read the null
        // binding.
        if (billingManager != null) {
            billingManager.listeners.remove(this);
        }
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Adjust layout according to screen orientation
        if (AppUtils.isPortrait(view.getContext())) {
            stackButtonsVertically();
        } else {
            arrangeButtonsHorizontally();
        }

        setupViews(view, false);

        // The IDs of the status progress bar, the status text and the content layout are handed to
        // the base class.
        setStatusViews(((ProgressBar) ((StatusViewBinding) binding.accStatusView).progressBar).getId(),
                ((TextView) ((StatusViewBinding) binding.accStatusView).statusText).getId(),
                ((ConstraintLayout) binding.accLayout).getId());

        // The buttons start out not in the loading state.
        setButtonsLoading(Arrays.asList((Button) binding.accBuy, (Button) binding.accDelete, (Button) binding.accSignOut), false);

        // Set button listeners
        ((Button) binding.accBuy).setOnClickListener(new AccountClickListener(this, 0));
        ((Button) binding.accDelete).setOnClickListener(new AccountClickListener(this, 1));
        ((Button) binding.accSignOut).setOnClickListener(new AccountClickListener(this, 2));

        // Check in-app billing
        if (isGooglePlayAvailable) {
            // The manager is shared at application scope, so this fragment only adds itself as a
            // listener and removes itself again in onDestroyView.
            billingManager = BillingManager.getInstance(requireActivity().getApplication());
            billingManager.addListener(this);
        }

        // Загружаем объект User из БД
        if (currentUser != null) {
            // loadUserFromDatabase reads currentUser's UID, so it is only called after this null
            // check.
            loadUserFromDatabase(false);
            return;
        }

        // Пользователь не авторизован — перекидываем на окно авторизации
        navigate(this, new ActionOnlyNavDirections(R.id.action_signedIn_to_authorization));
    }

    /**
     * Of the billing callbacks, only onPurchaseConfirmed does anything; connection changes, loaded
     * products and purchase updates are ignored here.
     */
    @Override
    public final void onBillingConnected() {

    }

    @Override
    public final void onBillingDisconnected() {

    }

    @Override
    public final void onProductsLoaded(List productList) {

    }

    @Override
    public final void onPurchasesLoaded(List purchaseList) {

    }

    @Override
    public final void onPurchaseUpdated(Purchase purchase) {

    }

    @Override
    public final void onPurchaseConfirmed(Purchase purchase) {
        // A purchase can hold several product IDs. The loop stops at the first one that decodes to
        // "fullscreen", so a purchase is saved at most once, and a purchase without such an item
        // saves nothing but still reloads the user.
        List<String> skus = purchase.ʳˋˑ();
        for (String sku:skus) {
            if (AppUtils.decodeSku(sku).equals("fullscreen")) {
                PremiumStore.setPremiumUntil(0L);
                PurchaseStore.instance.savePurchase(purchase);
                purchase.toString();
                break;
            }
        }

        // Загружаем объект User из БД
        if (currentUser != null) {
            // The user is reloaded with isExtended false, the same path as on first display, so
            // the views are rebuilt from the stored user data.
            loadUserFromDatabase(false);
            return;
        }

        // Пользователь не авторизован — перекидываем на окно авторизации
        navigate(this, new ActionOnlyNavDirections(R.id.action_signedIn_to_authorization));
    }

    // Загрузка объекта User по ИД аккаунта из БД
    public final void loadUserFromDatabase(boolean isExtended) {
        // Использование ИД аккаунта для выборки данных по аккаунту из БД Firestore
        setButtonsLoading(Arrays.asList((Button) binding.accBuy, (Button) binding.accDelete, (Button) binding.accSignOut), false);

        // The request is asynchronous and isExtended is passed to the success listener.
        firestore.collection("users").document(currentUser.getUid())
                .get()
                .addOnSuccessListener(new u2cau1427u2c7(3, this, isExtended))
                .addOnFailureListener(new CallbackAdapter(this, 1));
    }

    // Обновление вью плана покупок
    public final void updatePurchaseViews(int orderTokenStatus) {
        // Визуальное изменение кнопок и пояснительных текстов в зависимости от статуса Премиум

        // Пользователь уже активирован на премиум -
        if (premiumInfo != null) {
            // Информация об покупке
            ((TextView) binding.accDesc22).setVisibility(View.GONE);
            ((TextView) binding.accDesc3).setVisibility(View.GONE);
            ((TextView) binding.accDesc23).setVisibility(View.GONE);
            ((TextView) binding.accDesc4).setVisibility(View.GONE);
            // A status of 1 is the only value that shows the "order already linked" message; any
            // other value hides the second text line.
            if (orderTokenStatus == 1) {
                // Сообщаем, что Order уже привязан к другому аккаунту
                ((TextView) binding.accDesc2).setVisibility(View.VISIBLE);
                ((TextView) binding.accDesc2).setText(R.string.billing_error_order_already_linked);
            } else {
                ((TextView) binding.accDesc2).setVisibility(View.GONE);
            }
            // Кнопка покупки
            ((Button) binding.accBuy).setVisibility(View.GONE);
        }
        // Пользователь НЕ активирован на премиум -
        else {
            // Информация об покупке
            ((TextView) binding.accDesc3).setVisibility(View.VISIBLE);
            ((TextView) binding.accDesc4).setVisibility(View.VISIBLE);

            ((TextView) binding.accDesc4).setText(R.string.billing_buy_custom_part_4);

            // Создаём статический текст покупки (с лимитом устройств)
            String payment = getString(R.string.billing_one_time_payment_with_devices,
                    deviceTier, requireContext().getResources().getStringArray(
                            R.array.suffix_devices)[deviceTier]);

            // Информация об покупке
            ((TextView) binding.accDesc22).setVisibility(View.GONE);
            ((TextView) binding.accDesc2).setVisibility(View.VISIBLE);
            ((TextView) binding.accDesc23).setVisibility(View.GONE);

            // Google Play доступен и билинг подключён -
            if (isGooglePlayAvailable && billingManager != null
                    && billingManager.responseCode == 0) {
                binding_setNoticeNotActivated();
            } else {
                // Информируем, что покупка доступна только на устройстве с Google или Huawei
                ((TextView) binding.accDesc2).setText(getString(R.string.billing_buy_on_google_or_huawei_device,
                        getString(R.string.billing_not_available,
                                getString(R.string.billing_google_play))));

                ((Button) binding.accBuy).setVisibility(View.GONE);
            }

            // storeClient is read into a local once, so the null check and the product search use
            // the same reference.
            StoreClient sdk = storeClient;

            // Если платёжный клиент есть И есть билинг менеджер - Ищем цену товара
            if (sdk != null && billingManager != null) {
                ProductItem premium =
                        BillingManager.findPremiumProduct(sdk);

                // Если продукт найден - показываем его цену
                if (premium != null) {
                    // The chosen productId is kept for later use. The price text is appended after
                    // one space, giving for example "<payment> <price text>"; with no product
                    // found, only the payment text is shown.
                    productId = premium.productId;
                    String pricePart1 = getString(R.string.billing_payment_price, premium.price);
                    ((TextView) binding.accDesc3).setText(payment.concat(" ").concat(pricePart1));
                } else {
                    ((TextView) binding.accDesc3).setText(payment);
                }
            } else {
                ((TextView) binding.accDesc3).setText(payment);
            }
        }

        // Информация об аккаунте
        if (currentUser != null) {
            ((TextView) binding.accDesc1).setVisibility(View.VISIBLE);
            // The email is passed as a format argument, so a null email goes into the format as
            // null and does not throw.
            String account = currentUser.getEmail();
            ((TextView) binding.accDesc1).setText(getString(R.string.billing_account_user, account));
        } else {
            ((TextView) binding.accDesc1).setVisibility(View.GONE);
        }

        // Теперь в любом случае делаем все кнопки кликабельными
        enableButtons(Arrays.asList((Button) binding.accBuy, (Button) binding.accDelete,
                (Button) binding.accSignOut));
    }

    /**
     * This is the only place in this file that makes the buy button visible; every other branch in
     * updatePurchaseViews hides it.
     */
    private void binding_setNoticeNotActivated() {
        // Премиум не активирован — позволяем повторить покупку
        ((TextView) binding.accDesc2).setText(R.string.billing_notice_premium_not_activated);

        ((Button) binding.accBuy).setVisibility(View.VISIBLE);
    }

    /**
     * The three buttons are stacked in a column: buy at the parent top, delete below buy, sign out
     * below delete. Each uses width 0, which is match-constraint between the parent edges (parent
     * ID 0), and height -2 (WRAP_CONTENT), plus the same top margin.
     */
    public final void stackButtonsVertically() {
        ConstraintLayout.LayoutParams
                accSignInButtonParams1 = new ConstraintLayout.LayoutParams(0, -2);
        accSignInButtonParams1.setMarginStart(0);
        accSignInButtonParams1.setMarginEnd(0);
        accSignInButtonParams1.setMargins(0, topMargin, 0, 0);
        accSignInButtonParams1.startToStart = 0;
        accSignInButtonParams1.endToEnd = 0;
        accSignInButtonParams1.topToTop = 0;
        accSignInButtonParams1.matchConstraintMaxWidth = parentConstraintId;
        ((Button) binding.accBuy).setLayoutParams(accSignInButtonParams1);
        ConstraintLayout.LayoutParams
                accSignUpButtonParams = new ConstraintLayout.LayoutParams(0, -2);
        accSignUpButtonParams.setMarginStart(0);
        accSignUpButtonParams.setMarginEnd(0);
        accSignUpButtonParams.setMargins(0, topMargin, 0, 0);
        accSignUpButtonParams.startToStart = 0;
        accSignUpButtonParams.endToEnd = 0;
        // Delete's top is tied to the bottom of buy, and sign out's top to the bottom of delete,
        // so the vertical order depends on these IDs.
        accSignUpButtonParams.topToBottom = ((Button) binding.accBuy).getId();
        accSignUpButtonParams.matchConstraintMaxWidth = parentConstraintId;
        ((Button) binding.accDelete).setLayoutParams(accSignUpButtonParams);
        ConstraintLayout.LayoutParams
                accSignOutButtonParams = new ConstraintLayout.LayoutParams(0, -2);
        accSignOutButtonParams.setMarginStart(0);
        accSignOutButtonParams.setMarginEnd(0);
        accSignOutButtonParams.setMargins(0, topMargin, 0, 0);
        accSignOutButtonParams.startToStart = 0;
        accSignOutButtonParams.endToEnd = 0;
        accSignOutButtonParams.topToBottom = ((Button) binding.accDelete).getId();
        accSignOutButtonParams.matchConstraintMaxWidth = parentConstraintId;
        ((Button) binding.accSignOut).setLayoutParams(accSignOutButtonParams);
    }

    /**
     * The three buttons are placed in one row. Buy runs from the parent start to delete, delete
     * sits between buy and sign out, and sign out runs to the parent end. These two-way links form
     * a horizontal chain, so the zero-width buttons share the row's width.
     */
    public final void arrangeButtonsHorizontally() {
        ConstraintLayout.LayoutParams
                accSignInButtonParams = new ConstraintLayout.LayoutParams(0, -2);
        accSignInButtonParams.setMarginStart(sideMargin);
        accSignInButtonParams.setMarginEnd(sideMargin);
        accSignInButtonParams.setMargins(sideMargin, topMargin, sideMargin, 0);
        // Top and bottom are both tied to the parent, so each button is centred vertically in the
        // buttons layout, with sideMargin on both sides.
        accSignInButtonParams.topToTop = 0;
        accSignInButtonParams.bottomToBottom = 0;
        accSignInButtonParams.startToStart = 0;
        accSignInButtonParams.endToStart = ((Button) binding.accDelete).getId();
        accSignInButtonParams.matchConstraintMaxWidth = parentConstraintId;
        ((Button) binding.accBuy).setLayoutParams(accSignInButtonParams);
        ConstraintLayout.LayoutParams
                accSignUpButtonParams = new ConstraintLayout.LayoutParams(0, -2);
        accSignUpButtonParams.setMarginStart(sideMargin);
        accSignUpButtonParams.setMarginEnd(sideMargin);
        accSignUpButtonParams.setMargins(sideMargin, topMargin, sideMargin, 0);
        accSignUpButtonParams.topToTop = 0;
        accSignUpButtonParams.bottomToBottom = 0;
        accSignUpButtonParams.startToEnd = ((Button) binding.accBuy).getId();
        accSignUpButtonParams.endToStart = ((Button) binding.accSignOut).getId();
        accSignUpButtonParams.matchConstraintMaxWidth = parentConstraintId;
        ((Button) binding.accDelete).setLayoutParams(accSignUpButtonParams);
        ConstraintLayout.LayoutParams
                accSignOutButtonParams = new ConstraintLayout.LayoutParams(0, -2);
        accSignOutButtonParams.setMarginStart(sideMargin);
        accSignOutButtonParams.setMarginEnd(sideMargin);
        accSignOutButtonParams.setMargins(sideMargin, topMargin, sideMargin, 0);
        accSignOutButtonParams.topToTop = 0;
        accSignOutButtonParams.bottomToBottom = 0;
        accSignOutButtonParams.startToEnd = ((Button) binding.accDelete).getId();
        accSignOutButtonParams.endToEnd = 0;
        accSignOutButtonParams.matchConstraintMaxWidth = parentConstraintId;
        ((Button) binding.accSignOut).setLayoutParams(accSignOutButtonParams);
    }

    @Override
    public final void onSetupDialog(ConfirmDialog activity,
                                           TextView deleteAccountTitle,
                                           Button deleteAccountPositiveButton,
                                           Button deleteAccountNegativeButton) {
        // Кнопки удаления аккаунта
        deleteAccountPositiveButton.setText(R.string.app_delete_button);
        deleteAccountNegativeButton.setText(R.string.app_cancel_button);
        // Текст внутри диалога (предупреждение)
        String warningPart1 = getString(R.string.warning)
                .toUpperCase(Locale.ROOT).concat("!");
        // The title joins three strings with single spaces: the upper-cased warning word with "!",
        // the delete warning, and the "are you sure" question.
        SpannableString title = new SpannableString(warningPart1.concat(" ")
                .concat(getString(R.string.billing_account_delete_warning)).concat(" ")
                .concat(getString(R.string.app_are_you_sure)));
        TextAppearanceSpan foregroundColorSpan = new TextAppearanceSpan(
                getContext(), R.style.Font17RM);
        // Only the warning prefix gets the Font17RM style. For example, if the warning string is
        // "Warning", the prefix is "WARNING!", 8 characters, so the span covers 0 to 8.
        title.setSpan(foregroundColorSpan, 0, warningPart1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        deleteAccountTitle.setText(title);
        // Focus
        deleteAccountNegativeButton.requestFocus();
        // Кнопка удаления недоступна, пока не истечёт таймер
        deleteAccountPositiveButton.setAlpha(0.4F);
        // The positive button is dimmed to 40% alpha as well as disabled, and ButtonUnlockTimer
        // gets this button to act on.
        deleteAccountPositiveButton.setEnabled(false);
        // Timer
        new ButtonUnlockTimer(this, deleteAccountPositiveButton, 1).start();
    }

    @Override
    public final void onDialogPositive(DialogFragment dialog) {
        dialog.dismiss();
        // Блокируем кнопки на время отправки запроса
        setButtonsLoading(Arrays.asList((Button) binding.accBuy, (Button) binding.accDelete, (Button) binding.accSignOut), true);
        // Удаление аккаунта через клауд функцию
        functions.getHttpsCallable("removeAccount").call(null)
                .continueWith(new ResultMapper(8))
                .addOnCompleteListener(new CallbackAdapter(this, 4));
    }

    @Override
    public final void onDialogNegative(DialogFragment dialog) {
        // Cancelling only closes the dialog; no request is sent and the buttons keep their state.
        dialog.dismiss();
    }

}
