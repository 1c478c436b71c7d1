/*
 * Update prompt built on BaseDialogFragment. initArguments reads the bundle and sets whether the
 * dialog can be cancelled, initView fills the texts and buttons, and onClick acts on them. A
 * forced update keeps the dialog open after the system has been asked to open the APK url.
 */
package com.elmetec.live.common.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elmetec.live.common.R;
import com.elmetec.live.common.dialog.BaseDialogFragment;

/**
 * Offers a new app version. Arguments: url (the APK), version, isForce, content (the notes).
 * "update" hands the APK url to the system (ACTION_VIEW) to download it; a forced update has no
 * "later" and can't be dismissed.
 */
public class UpdateDialog extends BaseDialogFragment {
    private String url;
    private String version;
    /**
     * False when the key is missing or the arguments are null, which makes the dialog cancelable.
     */
    private boolean isForce;
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        if (arguments != null) {
            url = arguments.getString("url");
            version = arguments.getString("version");
            isForce = arguments.getBoolean("isForce");
            content = arguments.getString("content");
        }
        // Runs after the base onCreate has applied cancelable, so this call decides: a forced
        // update ignores back and outside touches.
        setCancelable(!isForce);
    }

    @Override
    protected void initView(View contentView) {
        ((TextView) contentView.findViewById(R.id.tv_update_version)).setText(getString(R.string.update_version_title, version));
        ((TextView) contentView.findViewById(R.id.tv_update_content)).setText(content);
        View later = contentView.findViewById(R.id.btn_update_later);
        // Hidden when forced, so no button closes the dialog.
        later.setVisibility(isForce ? View.GONE : View.VISIBLE);
        later.setOnClickListener(this);
        contentView.findViewById(R.id.btn_update_now).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_update_now) {
            // The app that handles ACTION_VIEW for the url takes over the download.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            // A forced dialog stays open behind that app, so the user finds it again on return.
            if (!isForce) {
                dismiss();
            }
        } else if (v.getId() == R.id.btn_update_later) {
            dismiss();
        }
    }
}
