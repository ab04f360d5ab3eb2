/*
 * Shows one encrypted card photo and lets the user delete it, with a two-button confirmation
 * dialog in between. The fragment gets the file path, a tip text and the Card from its arguments,
 * decrypts the file into a bitmap for display, and registers with EventBus so that a later
 * CardUpdateTask.UpdateResult reaches onEventMainThread. A successful result deletes the photo,
 * clears its cached copies, posts a ListRefreshEvent and closes the activity. Whether the path
 * ends with the Card's image key for index 0 decides both the analytics page name and which key
 * prefix deleteImage removes.
 */
package com.torrizo.app.ubdetail.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.cardmanager.controller.CardUpdateTask;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.FileEncryptor;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.image.FileStorage;
import com.torrizo.app.ubdetail.model.ListRefreshEvent;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.ImageUtil;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;

import java.io.File;

import de.greenrobot.event.EventBus;

public class BankCardImageDetailFragment extends BaseFragment implements View.OnClickListener{

    @Bind(R.id.card_pkg_card_image_change)
    TextView cardPkgCardImageChange;
    @Bind(R.id.card_pkg_card_image_del)
    TextView cardPkgCardImageDel;
    @Bind(R.id.card_pkg_card_image)
    ImageView cardPkgCardImage;
    @Bind(R.id.card_pkg_card_image_tip)
    TextView cardPkgCardImageTip;
    /**
     * Card the shown image belongs to, read from the arguments; its image keys tell which of the
     * two images this page shows.
     */
    Card cardBase;
    private String picPath;

    private LoadingDialog loadingDialog;

    /**
     * Default tip text; onCreateView replaces it with the "pic_tip" argument, which may be null.
     */
    private String tip = "照片已经经过严格加密";


    /**
     * Page name for analytics; onResume recomputes it on every resume, and onClick reuses it for
     * the delete action.
     */
    private String pageName = EventCodes.codeB090_1;

    /**
     * True when picPath ends with the key for image index 0. onCreateView sets it and deleteImage
     * reads it to choose key prefix 0 or 1.
     */
    boolean isSavingCard = true;

    /**
     * EventBus calls this on the main thread for every UpdateResult posted while the fragment is
     * registered. The loading dialog is hidden before anything else. Code 0 counts as success: the
     * photo is removed and the activity finishes inside deleteImage. Any other code only shows the
     * message. Prefixing "" makes a null message show as the text "null".
     */
    public void onEventMainThread(CardUpdateTask.UpdateResult event) {
        hideLoading();
        if (event != null) {
            if (event.code == 0) {
                CommonMethod.showToast(getActivity(), "" + event.message);
                deleteImage();
                //update list view
                new ListRefreshEvent().post();
            } else {
                CommonMethod.showToast(getActivity(), "" + event.message);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // picPath and cardBase are set in onCreateView, which runs before onResume. For example, a
        // path ending with buildImageKey(0) selects codeB090_1, and any other path selects
        // codeB090_2.
        if (picPath.endsWith(cardBase.buildImageKey(0))) {
            pageName = EventCodes.codeB090_1;
        }else {
            pageName = EventCodes.codeB090_2;
        }
        AnalyticsUtil.trackPageWithUmeng(getActivity(), pageName);
    }


    /**
     * Deletes the shown file and its cache entry, then does the same for the file stored under the
     * Card's key prefix, and finishes the activity last. Deleting the files first means the list
     * refresh posted after this call finds the photo already gone.
     */
    final void deleteImage() {
        File file = new File(picPath);
        if (file.exists()) {
            file.delete();
        }
        ImageUtil.clearCache("card_no_encode://" + picPath);
        //清理缓存
        String path = "";
        // The front or back choice made in onCreateView carries over here. A page showing the
        // index-0 image clears prefix 0, and any other page clears prefix 1.
        if (isSavingCard) {
            path = cardBase.buildImageKeyPrefix(0).toString();
        } else {
            path = cardBase.buildImageKeyPrefix(1).toString();
        }
        // The prefix is resolved to a file through FileStorage. Only if that file exists is it
        // deleted, and its cache entry under its absolute path cleared.
        File oldFile = FileStorage.getFilesFile(getActivity(), path);
        if (oldFile.exists()) {
            //delete cache
            oldFile.delete();
            ImageUtil.clearCache("card_no_encode://" + oldFile.getAbsolutePath());
        }
        // The calling activity receives the delete view's id as the result code, which sets a
        // deletion apart from a plain back press.
        getActivity().setResult(R.id.card_pkg_card_image_del);
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // All three values are read from the keys that newInstance writes, so the fragment expects
        // to be created through newInstance.
        picPath = getArguments().getString("pic_path");
        tip = getArguments().getString("pic_tip");
        cardBase = (Card) getArguments().getSerializable("pic_card_base");

        // The layout is inflated with no parent, and ButterKnife then fills the four bound fields
        // from this view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.card_pkg_card_image_fragment,null);
        ButterKnife.bind(this,view);
        // Registering here and unregistering in onDestroyView limits update results to the time
        // the view exists.
        EventBus.getDefault().register(this);

        // Any failure while setting the tip, decrypting or decoding is printed and swallowed. The
        // page still shows, but the image view stays empty.
        try {

            cardPkgCardImageTip.setText(tip);
            //clear cache
            ImageUtil.clearCache("card_no_encode://" + picPath);

            byte[] bytes = FileEncryptor.decryptFile(picPath);
            // decodeByteArray returns null for bytes it cannot decode, and setImageBitmap(null)
            // then leaves the view blank.
            final Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length);

            cardPkgCardImage.setImageBitmap(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Only the delete view gets a click listener, so onClick handles that id alone.
        cardPkgCardImageDel.setOnClickListener(this);



        // This is the same index-0 test as in onResume. Its result later chooses the prefix in
        // deleteImage.
        if (picPath.endsWith(cardBase.buildImageKey(0))) {
            isSavingCard = true;
        }else {
            isSavingCard = false;
        }


        return view;
    }

    /**
     * Stores the path, tip and Card under the keys that onCreateView reads back. The Card goes in
     * as a Serializable.
     */
    public static BankCardImageDetailFragment newInstance(String path,String tip,Card cardBase) {

        Bundle args = new Bundle();

        BankCardImageDetailFragment fragment = new BankCardImageDetailFragment();
        args.putString("pic_path",path);
        args.putString("pic_tip",tip);
        args.putSerializable("pic_card_base", cardBase);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unregistering here stops later UpdateResult events from reaching a fragment whose views
        // ButterKnife has already cleared.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A tap on delete records the action with both analytics calls and then opens the dialog.
        // Its left button cancels and its right button confirms, each handled by its own listener
        // class that holds this fragment and the dialog.
        if (R.id.card_pkg_card_image_del == v.getId()) {
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), pageName, "BP147", null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP147");
            final DoubleButtonDialog dialog = new DoubleButtonDialog(getActivity());
            dialog.setMessage("删除后无法恢复照片");
            dialog.setLeftButton(new DismissFinishClickListener(this,dialog),"取消");
            dialog.setRightButton(new DialogConfirmClickListener(this,dialog),"确认");
            dialog.show();
        }
    }

    /**
     * Reuses a single LoadingDialog for the fragment, changes its message, and shows it only if it
     * is hidden, so repeated calls never stack dialogs.
     */
    final void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setMessage(msg);

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when no dialog was ever created or when it is already hidden.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
