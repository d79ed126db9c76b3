/*
 * Base for the app's fragments. It gives them the same hooks and tip dialogs as BaseActivity, but
 * tied to the view lifecycle: binding and the hooks run in onViewCreated, and cleanup runs in
 * onDestroyView. When a fragment's view is rebuilt, for example on return from the back stack, the
 * hooks run again on the same instance.
 */
package tai.wifi.sundry.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every tab: inflates getLayoutId(), binds the views through its committed *_ViewBinding class,
 * then runs the same init hooks as BaseActivity, once the view exists.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    private Unbinder unbinder;
    private final TipDialogs tips = new TipDialogs();

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity is captured as soon as the fragment attaches, before any view exists.
        activity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding uses the newly created view, since the fragment itself is not a View. The hooks
        // follow, so each one can use the bound views.
        unbinder = ButterKnife.bind(this, view);
        initExtras();
        initViews();
        initData();
        bindClickListeners();
    }

    protected void initExtras() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void bindClickListeners() {
    }

    public void showLoading(String message) {
        // requireContext() throws when the fragment is not attached, so tips can only be shown
        // while it is attached.
        tips.showLoading(requireContext(), message);
    }

    public void hideLoading() {
        tips.hideLoading();
    }

    public void showTip(View anchor, String message) {
        tips.showTip(requireContext(), anchor, message, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    public void showSuccessTip(View anchor, String message) {
        tips.showTip(requireContext(), anchor, message, QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }

    public void showNormalTip(View anchor, String message) {
        tips.showTip(requireContext(), anchor, message, QMUITipDialog.Builder.ICON_TYPE_NOTHING);
    }

    @Override
    public void onDestroyView() {
        // Runs on every view teardown, not only when the fragment is destroyed, and before super,
        // so the dialogs and bindings never outlive the view.
        tips.dismissAll();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
