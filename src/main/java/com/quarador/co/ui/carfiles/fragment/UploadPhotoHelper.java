package com.quarador.co.ui.carfiles.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ly.common.commonutils.StringUtils;
import com.quarador.co.ui.carfiles.adapter.UploadPhotoAdapter;
import com.quarador.co.ui.carfiles.model.UploadBean;
import com.quarador.co.ui.carfiles.model.UploadPhotoBean;
import com.quarador.co.ui.carfiles.widget.AddPhotoDialog;
import com.quarador.co.utils.PermissionHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片：投诉、评价和行驶证三个界面共用。
 * A grid of the uploaded photos (UploadPhotoAdapter, type 1) that ends in an add cell (type 2,
 * "还能上传N张") while fewer than max photos are there. The add cell opens AddPhotoDialog; the album
 * and the camera are Android's own apps, started from the fragment, whose onActivityResult must
 * hand the result to onActivityResult here. The picked image goes to the listener as JPEG Base64
 * text, ready for CarFilesPresenter.uploadPhoto; the address the upload gives back is added with
 * addPhoto.
 */
class UploadPhotoHelper implements BaseQuickAdapter.OnRecyclerViewItemClickListener, AddPhotoDialog.OnSelectPhotoListener {

    static final int REQUEST_ALBUM = 101;
    static final int REQUEST_CAMERA = 102;
    /** The longest side of a sent image, in pixels. */
    private static final int MAX_SIDE = 1280;

    interface OnPhotoListener {
        void onPhoto(String base64);
    }

    private final Fragment mFragment;
    private final int mMax;
    private final OnPhotoListener mListener;
    private final List<String> mUrls = new ArrayList<>();
    private final UploadPhotoAdapter mAdapter;
    private AddPhotoDialog mDialog;
    /** Where the camera writes its photo; null when the camera gives only a small preview. */
    private Uri mCameraUri;

    UploadPhotoHelper(Fragment fragment, RecyclerView recyclerView, int max, OnPhotoListener listener) {
        mFragment = fragment;
        mMax = max;
        mListener = listener;
        recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 3));
        mAdapter = new UploadPhotoAdapter(fragment.getContext(), null);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        refresh();
    }

    /** Adds the address of an uploaded photo, or says the upload failed when the reply has none. */
    void addPhoto(UploadBean uploadBean) {
        if (uploadBean == null || StringUtils.isEmpty(uploadBean.getFileurl())) {
            toast("上传图片失败");
        } else if (mUrls.size() < mMax) {
            mUrls.add(uploadBean.getFileurl());
            refresh();
        }
    }

    /** The addresses comma-joined, as the requests take them ("" without photos). */
    String getJoinedUrls() {
        StringBuilder sb = new StringBuilder();
        for (String url : mUrls) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(url);
        }
        return sb.toString();
    }

    private void refresh() {
        List<UploadPhotoBean> list = new ArrayList<>();
        for (String url : mUrls) {
            list.add(new UploadPhotoBean(1, url));
        }
        if (mUrls.size() < mMax) {
            list.add(new UploadPhotoBean(2, String.valueOf(mMax - mUrls.size())));
        }
        mAdapter.setNewData(list);
    }

    @Override
    public void onItemClick(View view, int position) {
        UploadPhotoBean bean = mAdapter.getItem(position);
        if (bean != null && bean.getItemType() == 2) {
            if (mDialog == null) {
                mDialog = new AddPhotoDialog(mFragment.getActivity());
                mDialog.setOnSelectPhotoListener(this);
            }
            mDialog.show();
        }
    }

    @Override
    public void onSelect(int type) {
        mDialog.dismiss();
        if (type == AddPhotoDialog.SELECT_ALBUM) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            start(intent, REQUEST_ALBUM);
        } else if (type == AddPhotoDialog.SELECT_PHOTO) {
            // The request goes to the activity; the user taps again once it is granted.
            if (!PermissionHelper.checkCameraPermissions(mFragment.getActivity())) {
                return;
            }
            mCameraUri = null;
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                mCameraUri = mFragment.getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (mCameraUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
            }
            start(intent, REQUEST_CAMERA);
        }
    }

    private void start(Intent intent, int requestCode) {
        if (intent.resolveActivity(mFragment.getActivity().getPackageManager()) == null) {
            toast(requestCode == REQUEST_ALBUM ? "未找到相册应用" : "未找到相机应用");
            return;
        }
        mFragment.startActivityForResult(intent, requestCode);
    }

    /** True when the result was one of ours. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ALBUM && requestCode != REQUEST_CAMERA) {
            return false;
        }
        Uri cameraUri = mCameraUri;
        mCameraUri = null;
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA && cameraUri != null) {
                mFragment.getActivity().getContentResolver().delete(cameraUri, null, null);
            }
            return true;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_ALBUM) {
            if (data != null && data.getData() != null) {
                bitmap = decode(data.getData());
            }
        } else if (cameraUri != null) {
            bitmap = decode(cameraUri);
        } else if (data != null && data.getExtras() != null) {
            Bundle extras = data.getExtras();
            Object preview = extras.get("data");
            if (preview instanceof Bitmap) {
                bitmap = (Bitmap) preview;
            }
        }
        if (bitmap == null) {
            toast("图片读取失败，请重新选择");
            return true;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        mListener.onPhoto(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        return true;
    }

    /** The image scaled down by powers of two until its longest side is at most MAX_SIDE. */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = mFragment.getActivity().getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = mFragment.getActivity().getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void toast(String text) {
        Toast.makeText(mFragment.getActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
