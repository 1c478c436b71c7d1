/*
 * Same single-fragment host as BaseFragmentActivity, built on BaseMvpActivity with presenter type
 * P tied to view type V, but adding the fragment during initView rather than initData. The
 * fragment receives the intent extras as arguments, and activity results are forwarded to it once
 * it is held.
 */
package com.elmetec.live.common.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmetec.live.common.R;
import com.elmetec.live.common.fragment.MvpContracts;

public abstract class BaseFragmentMvpActivity<P extends MvpContracts.Presenter<V>, V extends MvpContracts.MvpView> extends BaseMvpActivity<P, V>
        implements MvpContracts.MvpView {
    protected Fragment fragment;

    protected abstract Class<? extends Fragment> getFragmentClass();

    /**
     * Creates the fragment by class name through reflection and commits without throwing if state
     * was already saved.
     */
    private void addFragment(Bundle bundle) {
        fragment = Fragment.instantiate(this, getFragmentClass().getName(), bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_frag_base;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only after initView has set fragment.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // Added from initView instead of initData, so it is checked once per onCreate
        // whatever loadOnResume is; a fragment restored from saved state is reused.
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (existing != null) {
            fragment = existing;
        } else {
            addFragment(getIntent().getExtras());
        }
    }

}
