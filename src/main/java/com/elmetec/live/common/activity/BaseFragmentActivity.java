/*
 * Screen that hosts a single fragment of the class from getFragmentClass inside fragment_container
 * of its fixed layout, passing the intent extras as the fragment's arguments, and forwards
 * activity results to that fragment.
 */
package com.elmetec.live.common.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmetec.live.common.R;

public abstract class BaseFragmentActivity extends BaseActivity {

    protected Fragment fragment;

    protected abstract Class<? extends Fragment> getFragmentClass();

    /**
     * Fragment.instantiate creates the fragment by class name through reflection;
     * commitAllowingStateLoss does not throw if state was already saved, but such a transaction
     * can be lost on restore.
     */
    private void addFragment(Bundle bundle) {
        fragment = Fragment.instantiate(this, getFragmentClass().getName(), bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_frag_base;
    }

    /**
     * Results arriving before initData has set fragment are not forwarded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // Added from initData only when no fragment is held or already restored in the container.
        if (fragment == null) {
            fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
        // With loadOnResume, initData runs on every resume, and the held field stops a second
        // fragment being added.
        if (fragment == null) {
            addFragment(getIntent().getExtras());
        }
    }
}
