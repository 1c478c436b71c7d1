/*
 * Shows a shop card with an image, name, brief, business name and a QR code of the shop's H5 link,
 * and lets the user share it as a link or as a picture. The shop arrives as the serializable
 * "merchant" extra in initBundle, and initData binds it to the views found in initView. bindShop
 * starts loading the account logo, and either outcome of that load draws the QR code. Both share
 * buttons open a share panel whose selection reaches shareContent, where picture sharing waits for
 * qrGenerated. A long press saves the card layout as a bitmap.
 */
package com.mellaro.merchant.android.retail.share;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.king.zxing.util.CodeUtils;
import com.elmetec.live.common.activity.BaseActivity;
import com.elmetec.live.common.util.BitmapUtils;
import com.elmetec.live.common.util.DeviceUtils;
import com.elmetec.live.common.util.FormatUtil;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.Share;
import com.mellaro.merchant.android.common.DialogBuilder;
import com.mellaro.merchant.android.common.DialogSharePanel;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.constant.UrlConstants;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.bean.shop.ShopInfo;
import com.mellaro.umeng.ShareHelper;
import com.umeng.socialize.media.UMImage;

public class MertH5ShareAct extends BaseActivity {
    SimpleDraweeView merchantImage;
    ImageView licenseTag;
    TextView businessView;
    TextView descView;
    SimpleDraweeView qrCodeImage;
    TextView nameView;
    ViewGroup shareLayout;
    
    private ShopInfo shopInfo;
    private boolean loaded = false;
    /**
     * Set by showQrCode once the QR bitmap is in its view. shareContent refuses picture sharing
     * while this is false.
     */
    private boolean qrGenerated = false;

    private void showQrCode(Bitmap bitmap) {
        // Encodes the same URL used for web sharing at 70 dp. The fetched logo, or null after a
        // failed load, is passed as the logo argument.
        Bitmap qrCode = CodeUtils.createQRCode(getShareUrl(), DeviceUtils.dpToPxInt(70), bitmap);
        qrCodeImage.setImageBitmap(qrCode);
        qrGenerated = true;
    }

    private void loadLogo(String headUrl) {
        // The memory cache is disabled, so each call goes through the pipeline again instead of
        // reusing a cached decoded logo.
        ImageRequest imgRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(headUrl))
                .setProgressiveRenderingEnabled(true)
                .disableMemoryCache()
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource;
        dataSource = Fresco.getImagePipeline().fetchDecodedImage(imgRequest, this);

        // Both callbacks draw the QR code, so a failed logo load still produces one. The UI-thread
        // executor lets showQrCode update views directly.
        dataSource.subscribe(
                new BaseBitmapDataSubscriber() {
                    @Override
                    public void onFailureImpl(
                            @NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                        showQrCode(null);
                    }

                    @Override
                    public void onNewResultImpl(@Nullable Bitmap bitmap) {
                        showQrCode(bitmap);
                    }
                },
                UiThreadImmediateExecutorService.getInstance());
    }

    private String getShareUrl() {
        // SHOP_H5_URL, followed by ?marchant= and the current shop account's merchant id.
        return UrlConstants.SHOP_H5_URL + "?marchant=" + AccountManager.getInstance().getShopAccount().getMarchantId();
    }

    private void shareContent(Share share) {
        // Both share branches read the shop's nickname, so a missing shop stops here with a tip.
        if (shopInfo == null) {
            showToast(getString(R.string.retail_share_data_merchant_empty_tip));
            return;
        }
        if (share == null) {
            showToast("参数错误");
            return;
        }
        // 分享网页
        if (share.mediaType == Share.MEDIA_WEB) {
            // Uses the nickname and brief as title and text, and the shop logo URL as the image.
            // This branch does not depend on the QR code.
            ShareHelper.shareWebPage(getShareUrl(),
                    shopInfo.getNickName(), shopInfo.getBrief(),
                    ShareHelper.imageFromUrl(this, shopInfo.getLogoPic()),
                    this, share.mediaChannel, null);
        }
        // 分享图片
        else if (share.mediaType == Share.MEDIA_PIC) {
            // Picture sharing waits until showQrCode has run at least once.
            if (!qrGenerated) {
                showToast("二维码内容暂未生成，请稍后重试");
                return;
            }
            // 生成图片
            Bitmap bitmap = BitmapUtils.captureView(shareLayout);
            // 分享图片
            UMImage image = ShareHelper.imageFromBitmap(this, bitmap);
            // The same UMImage serves as its own thumbnail.
            image.setThumb(image);
            ShareHelper.shareText(shopInfo.getNickName(), image, this, share.mediaChannel, null);
        }
    }

    public boolean onShareLayoutLongClick(View v) {
        // Returning false leaves the long click unconsumed, so the framework's own long-click
        // handling can still follow.
        Bitmap bitmap = BitmapUtils.captureView(v);
        BitmapUtils.saveBitmap(bitmap);
        return false;
    }

    public void bindShop(ShopInfo merchantInfo) {
        // With no shop, nothing is bound and loadLogo is never called, so qrGenerated stays false
        // and picture sharing stays blocked.
        if (merchantInfo == null) {
            return;
        }
        // Image choice: the first entry of homeImgList if the list has any. Otherwise homeImg, or
        // logoPic when homeImg is empty. With no list and no homeImg, logoPic is shown.
        if (merchantInfo.getHomeImgList() == null || merchantInfo.getHomeImgList().isEmpty()) {
            merchantImage.setImageURI(TextUtils.isEmpty(merchantInfo.getHomeImg()) ? merchantInfo.getLogoPic() : merchantInfo.getHomeImg());
        } else {
            merchantImage.setImageURI(merchantInfo.getHomeImgList().get(0));
        }
        nameView.setText(merchantInfo.getNickName());
        descView.setText(merchantInfo.getBrief());
        businessView.setText(merchantInfo.getBusinessName());
        // The business name row is hidden when the name is null or empty.
        businessView.setVisibility(TextUtils.isEmpty(merchantInfo.getBusinessName()) ? View.GONE : View.VISIBLE);
        // 加载二维码logo
        String logoUrl = FormatUtil.formatImageUrl(AccountManager.getInstance().getShopAccount().getLogoPic());
        loadLogo(logoUrl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_share_h5;
    }

    @Override
    public void onClick(View v) {
        // This check stops the panel from opening at all; shareContent checks the shop again
        // later.
        if (shopInfo == null) {
            showToast(getString(R.string.retail_share_data_merchant_empty_tip));
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_share_link) {
            // The panel is seeded with a MEDIA_WEB Share. The Share it returns on success goes to
            // shareContent, which branches on its mediaType.
            DialogSharePanel dialog = new DialogSharePanel(new DialogBuilder()
                    .setTitle(getString(R.string.retail_share_title))
                    .setData(new Share(Share.MEDIA_WEB))
                    .setListener(new ResultListener() {
                        @Override
                        public void onSuccess(Object data) {
                            onShareSelected((Share) data);
                        }
                        @SuppressLint("NewApi")
                        @Override
                        public void onFailure(@Nullable Object data) {
                            // The anonymous listener passes itself along with the failure data.
                            ResultUtils.dispatchResult(this, data);
                        }
                        public void onShareSelected(Share share) {
                            MertH5ShareAct.this.shareContent(share);
                        }
                    }));
            // The tags "link" and "pic" tell the two panel fragments apart in the fragment
            // manager.
            dialog.show(getSupportFragmentManager(), "link");
        }
        else if (id == R.id.tv_share_pic) {
            // Same flow as the link panel, but seeded with MEDIA_PIC.
            DialogSharePanel dialog = new DialogSharePanel(new DialogBuilder()
                    .setTitle(getString(R.string.retail_share_title))
                    .setData(new Share(Share.MEDIA_PIC))
                    .setListener(new ResultListener() {
                        @Override
                        public void onSuccess(Object data) {
                            onShareSelected((Share) data);
                        }
                        @SuppressLint("NewApi")
                        @Override
                        public void onFailure(@Nullable Object data) {
                            ResultUtils.dispatchResult(this, data);
                        }
                        public void onShareSelected(Share share) {
                            MertH5ShareAct.this.shareContent(share);
                        }
                    }));
            dialog.show(getSupportFragmentManager(), "pic");
        }
    }

    @Override
    protected void initBundle(Bundle extras) {
        super.initBundle(extras);
        if (extras != null) {
            // Missing extras leave shopInfo null. bindShop then skips binding, and both share
            // paths reject the request.
            shopInfo = (ShopInfo) extras.getSerializable("merchant");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // bindShop writes to the views looked up in initView, so those lookups must be done before
        // this runs.
        bindShop(shopInfo);
    }

    @Override
    protected void initView() {
        super.initView();
        merchantImage = findViewById(R.id.iv_merchant);
        licenseTag = findViewById(R.id.iv_licence_tag);
        businessView = findViewById(R.id.tv_business);
        descView = findViewById(R.id.tv_desc);
        qrCodeImage = findViewById(R.id.iv_link_code);
        nameView = findViewById(R.id.tv_name);
        shareLayout = findViewById(R.id.lay_share);
        // Both share buttons route to onClick, which dispatches on the view id.
        findViewById(R.id.tv_share_link).setOnClickListener(this);
        findViewById(R.id.tv_share_pic).setOnClickListener(this);
        // This is the same view as shareLayout, the one that picture sharing captures.
        findViewById(R.id.lay_share).setOnLongClickListener(this::onShareLayoutLongClick);
    }
}
