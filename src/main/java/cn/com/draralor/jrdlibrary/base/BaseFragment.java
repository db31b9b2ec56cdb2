/*
 * Inflates the layout from initContentView(), takes the view model from initViewModel() or creates
 * one, binds it under initVariableId(), registers it as a lifecycle observer and subscribes to its
 * UI requests, all inside onCreateView. onViewCreated then calls initData(), so by then binding
 * and viewModel are set. The fragment owns one progress dialog, which it builds on first use and
 * dismisses in onDestroy.
 */
package cn.com.draralor.jrdlibrary.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.lifecycle.BaseViewModel;

import java.util.Map;

/**
 * Data-binding fragment with a view model: onCreateView inflates initContentView(), creates the
 * view model, binds it under initVariableId() and lets it observe this fragment's lifecycle;
 * initData() runs once the view exists. The view model's UI requests are carried out here.
 */
public abstract class BaseFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends Fragment {
    /**
     * Null until onCreateView runs.
     */
    protected DB binding;
    protected VM viewModel;
    private ProgressDialog dialog;

    /**
     * The layout resource id.
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * The id of the layout variable the view model is bound to.
     */
    public abstract int initVariableId();

    /**
     * The view model; null makes the fragment create one of the class given as VM.
     */
    public abstract VM initViewModel();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        viewModel = initViewModel();
        if (viewModel == null) {
            // ViewModelProviders.of(this) scopes the instance to this fragment. The class is the
            // first type argument of the direct superclass, or BaseViewModel when that superclass
            // is not parameterized.
            viewModel = (VM) ViewModelProviders.of(this).get(BaseActivity.viewModelClass(this));
        }
        binding.setVariable(initVariableId(), viewModel);
        // Lets the view model's ON_DESTROY handler run when this fragment is destroyed.
        getLifecycle().addObserver(viewModel);
        // Must come after viewModel is assigned, since it reads getUC() from it.
        registerUIChangeObservers();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super and after onCreateView has set binding and viewModel.
        initData();
    }

    private void registerUIChangeObservers() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        // Tied to the view's lifecycle, so delivery stops while the view is gone; SingleLiveEvent
        // passes each request on once.
        uc.showDialogEvent.observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                showDialog();
            }
        });
        uc.dismissDialogEvent.observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                dismissDialog();
            }
        });
        uc.startActivityEvent.observe(getViewLifecycleOwner(), new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> params) {
                // params come from BaseViewModel.startActivity, which always puts CLASS and puts
                // BUNDLE only when a bundle was given.
                Intent intent = new Intent(getContext(), (Class<?>) params.get(BaseViewModel.CLASS));
                Bundle bundle = (Bundle) params.get(BaseViewModel.BUNDLE);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivity(intent);
            }
        });
        uc.finishEvent.observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // getActivity() is null once the fragment is detached, and then the request is
                // dropped.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    public void showDialog() {
        // A ProgressDialog needs an activity context, so nothing is shown while the fragment is
        // detached.
        if (getActivity() == null) {
            return;
        }
        if (dialog == null) {
            // Built once and reused on later calls; it is not cancelable, so the user cannot
            // dismiss it.
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("加载中...");
            dialog.setCancelable(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Closes a still-showing dialog before the fragment goes, so it is not left over the
        // activity.
        dismissDialog();
        super.onDestroy();
    }
}
