/*
 * Lets the user set their avatar either by picking one of twelve bundled images or by taking or
 * choosing a photo. Photos are cropped with UCrop to a square of at most 600x600, uploaded, and
 * the returned image URL is sent to the server as the user's face. A bundled pick instead becomes
 * a server URL built from its grid index when Save is tapped. Both paths end in updateUserHeader.
 * On success it stores the new face on the cached user, posts an event, sets RESULT_OK and
 * finishes. The grid's selected position is shared between the adapter's click handler and
 * saveHeaderSelection through selectedIndex.
 */
package com.lorlanex.android.account.ui.changehead;

import app.rx.functions.ThrowingConsumer;
import app.rx.functions.ThrowingFunction;
import errors.ServerException;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.entity.ChooseUserHeaderBean;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.velrono.data.server.response.UploadImageRes;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.util.AccountHelper;
import com.lorlanex.android.platform.AppBasePermissionActivity;
import com.lorlanex.android.platform.AppMessage;
import com.lorlanex.android.platform.model.ButtonItem;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.UrlUtils;
import com.lorlanex.android.platform.utils.ImageUtils;
import com.lorlanex.android.platform.utils.LoadingUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.utils.permission.PermissionDelegate;
import com.lorlanex.android.platform.utils.statusbar.RomUtils;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.CallServiceDialog;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yalantis.ucrop.UCrop;
import com.yy.android.educommon.log.Logger;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择头像
 */
public class ChooseUserHeaderActivity extends AppBasePermissionActivity implements View.OnClickListener {
	/**
	 * Number of bundled avatars. The grid shows 0..11, and saveHeaderSelection's URL mapping
	 * assumes indices in that range.
	 */
	private static final int HEADER_COUNT = 12;
	/**
	 * Created on the first tap of the change button and reused for later taps.
	 */
	private CallServiceDialog actionSheet;

	private TitleBar titleBar;
	private RecyclerView recyclerView;
	private CircleImageView avatarView;
	private HeaderAdapter adapter;
	private View saveButton;
	private View changeAvatarButton;

	public static final int REQUEST_CODE_CHOOSE = 19;
	public static final int REQUEST_CODE_RESULT = 20;
	/**
	 * Index of the bundled avatar picked in the grid, or -1 while none has been picked in this
	 * session.
	 */
	private int selectedIndex = -1;

	private List<ChooseUserHeaderBean> headerList = new ArrayList<>();

	/**
	 * initView must run before loadHeaderList, because it creates the adapter that loadHeaderList
	 * fills.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_activity_choose_user_header);
		initView();
		loadHeaderList();
	}

	private void initView() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		avatarView = (CircleImageView) findViewById(R.id.user_header_image);
		recyclerView = (RecyclerView) findViewById(R.id.user_header_recycler_view);
		saveButton = findViewById(R.id.user_header_save);
		changeAvatarButton = findViewById(R.id.user_header_upload);
		saveButton.setOnClickListener(this);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
		gridLayoutManager.setAutoMeasureEnabled(true);
		recyclerView.setLayoutManager(gridLayoutManager);
		HeaderItemDecoration itemDecoration = new HeaderItemDecoration(this);
		recyclerView.addItemDecoration(itemDecoration);
		adapter = new HeaderAdapter(this);
		recyclerView.setAdapter(adapter);

		// The preview first shows the current user's face, with the default image as placeholder
		// while loading.
		User currentUser = AccountHelper.getInstance().getCurrentUser();
		loadAvatar(currentUser.getFace());
		changeAvatarButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View view) {
						// The two items map by position: 0 launches the camera after a permission
						// check, and any other position opens the album.
						if (actionSheet == null) {
							actionSheet = new CallServiceDialog<>(ChooseUserHeaderActivity.this);

							ButtonItem buildCamera = new ButtonItem("拍照");
							ButtonItem buildAlbum = new ButtonItem("从相册上传");

							List<ButtonItem> list = new ArrayList<>();
							list.add(buildCamera);
							list.add(buildAlbum);

							actionSheet.setItems(list);
							actionSheet.setOnItemClickListener(
									new CallServiceDialog.OnItemClickListener() {
										@Override
										public void onItemClick(ButtonItem btn, int position) {
											if (position == 0) {
												takePhotoWithPermission();
											} else {
												jumpToSysAlbum();
											}
										}
									});
						}
						actionSheet.show();
						SensorsDataAutoTrackHelper.trackViewOnClick(view);
					}
				}
		);
	}

	/**
	 * Glide with dontAnimate so swapping the preview does not fade.
	 */
	private void loadAvatar(String imagePath) {
		Glide.with(ChooseUserHeaderActivity.this).load(imagePath)
				.apply(RequestOptions
						.placeholderOf(R.mipmap.default_user_header)
						.dontAnimate()
				)
				.into(avatarView);
	}

	/**
	 * Builds twelve beans whose headerUrl is a string prefix plus the index, e.g. prefix+"0" to
	 * prefix+"11". getMipmapId later resolves these as mipmap resource names.
	 */
	private void loadHeaderList() {
		for (int i = 0; i < HEADER_COUNT; ++i) {
			ChooseUserHeaderBean bean = new ChooseUserHeaderBean();
			bean.headerUrl = getResources().getString(R.string.default_header_name_prefix) + i;
			headerList.add(bean);
		}
		adapter.setData(headerList);
		adapter.notifyDataSetChanged();
	}

	/**
	 * The camera starts only from onGrant. On denial the callback just returns false to the
	 * delegate.
	 */
	private void takePhotoWithPermission() {
		takePhotoByCheckPermission(new PermissionDelegate.PermissionCallback() {
			@Override
			public void onGrant() {
				jumToSystemCamera();
			}

			@Override
			public boolean onDenied(Boolean isNeverAsk) {
				return false;
			}
		});
	}

	/**
	 * Grid adapter over headerList. Selection lives in each bean's isSelected flag, so rebinding
	 * redraws the highlight.
	 */
	private class HeaderAdapter extends AbstractBaseRecycleViewAdapter<ChooseUserHeaderBean> {

		public HeaderAdapter(Context context) {
			super(context);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new HeaderViewHolder(createItemView(parent, R.layout.account_item_choose_user_header));
		}

		private View createItemView(ViewGroup parent, int layoutID) {
			return LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
			// The position is captured at bind time. The click handler uses it both for the flags
			// and for selectedIndex, so the two stay equal.
			final int adapterPosition = holder.getAdapterPosition();
			final ChooseUserHeaderBean headerBean = mDatas.get(adapterPosition);

			if (headerBean.isSelected){
				headerHolder.headerImage.setSelected(true);
			}else {
				headerHolder.headerImage.setSelected(false);
			}
			headerHolder.headerImage.setImageResource(getMipmapId(headerBean.headerUrl));
			headerHolder.headerImage.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View view) {
					// Marks exactly one bean selected, records the index for Save, and shows the
					// bundled image in the preview. notifyDataSetChanged then rebinds every cell
					// so the old highlight clears.
					setSelectedPosition(adapterPosition);
					selectedIndex = adapterPosition;
					avatarView.setImageResource(getMipmapId(headerBean.headerUrl));
					adapter.notifyDataSetChanged();
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});
		}

		/**
		 * Sets isSelected true only at position and false everywhere else. A position outside the
		 * list clears all flags.
		 */
		public void setSelectedPosition(int position) {
			for (int i = 0; i < mDatas.size(); i++) {
				ChooseUserHeaderBean item = mDatas.get(i);
				if (i != position) {
					item.isSelected = false;
				} else {
					item.isSelected = true;
				}
			}
		}

		public class HeaderViewHolder extends RecyclerView.ViewHolder {

			private ImageView headerImage;

			public HeaderViewHolder(View itemView) {
				super(itemView);

				headerImage = (ImageView) itemView.findViewById(R.id.header_item_image);
			}
		}
	}

	/**
	 * Prefers the app's external Pictures directory and falls back to cache/upload when that is
	 * unavailable. mkdir creates only the last level.
	 */
	private String getUploadDirPath() {
		File file = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (file == null) {
			file = new File(getCacheDir(), "upload");
		}
		if (!file.exists()) {
			file.mkdir();
		}
		return file.getAbsolutePath();
	}

	/**
	 * Turns the grid index into a server URL and sends it. Nothing is uploaded for bundled
	 * avatars, since the server is given a URL under the default prefix.
	 */
	private void saveHeaderSelection() {
		String mDefaultPic = UrlUtils.toFullUrl(getString(R.string.default_header_url_prefix));
		if (selectedIndex == -1) {
			//先判断原先时候用户设置的头像
			User currentUser = AccountHelper.getInstance().getCurrentUser();
			String face = currentUser.getFace();
			// With no pick, a user whose face is already an http URL just leaves, without setting
			// a result. Anyone else is asked to pick one.
			if (!TextUtils.isEmpty(face) && face.startsWith("http")) {
				finish();
				return;
			}
			ToastUtils2.show(getApplicationContext(), "请选择一个用户头像");
			return;
		}
		String headerUrl;
		// Indices 0..5 become "01".."06", e.g. selectedIndex 2 gives prefix+"03.png". Indices
		// 6..11 become 11..16, e.g. selectedIndex 6 gives prefix+"11.png".
		int index = selectedIndex + 1;
		if (index < 7) {
			headerUrl = mDefaultPic + "0" + index + ".png";
		} else {
			headerUrl = mDefaultPic + (selectedIndex + 5) + ".png";
		}
		updateUserHeader(headerUrl, false);
	}

	/**
	 * The caller receives request code 2, and RESULT_OK when the face was updated.
	 */
	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, ChooseUserHeaderActivity.class);
		activity.startActivityForResult(intent, 2);
	}

	/**
	 * 更新头像和用户信息
	 */
	private void updateUserHeader(final String url, boolean isNeedDelete) {
		// The request subscribes on io because the subscribeOn nearest the source wins.
		// doOnSubscribe sits below the mainThread subscribeOn, so the loading dialog is shown on
		// the main thread.
		AccountRepositoryProvider.getInstance().getUserRepository()
				.updateFace(AccountHelper.getInstance().getCurrentUser().getId(),
						AccountHelper.getInstance().getCurrentUser().getPassport(), url)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new ThrowingConsumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
						LoadingUtils.showLoading(ChooseUserHeaderActivity.this);
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new io.reactivex.observers.DisposableObserver<UserResponseRes>() {
					@Override
					public void onNext(UserResponseRes value) {
						LoadingUtils.hideLoading();
						// A null response only hides the loading. A failed one shows the server
						// message and code and leaves the screen open for another try.
						if (value != null) {
							if (value.isSuccessful()) {
								User user = AccountHelper.getInstance().getCurrentUser();
								user.setFace(url);
								AccountHelper.getInstance()
										.saveUser(getApplicationContext(), user);
								ToastUtils2.show(getApplicationContext(), "用户信息修改成功");
								EventBus.getDefault().post(AppMessage.create("account_change_header_success", null));
								setResult(RESULT_OK);
								finish();
							} else {
								ToastUtils2.show(getApplicationContext(), value.rMsg + "（错误代码：" + value.rCode + "）");
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						// Update errors are logged and told, the loading hidden; the activity stays
						// open.
						Logger.logThrowable(this, e);
						LoadingUtils.hideLoading();
						ToastUtils2.show(getApplicationContext(), "用户信息修改失败");
					}

					@Override
					public void onComplete() {
					}
				});
	}

	/**
	 * 上传图片
	 */
	public Observable<String> uploadImage(String path, Context cxt) {
		// Uploads the file with the user's passport. flatMap turns the reply into the first
		// returned image URL. An unsuccessful reply, or one with no URLs, becomes a
		// ServerException error carrying the server message.
		return AccountRepositoryProvider.getInstance().getUserRepository().uploadImageFile(AccountHelper.getInstance().getCurrentUser().getPassport(), path)
				.flatMap(new ThrowingFunction<UploadImageRes, Observable<String>>() {
					@Override
					public Observable<String> apply(UploadImageRes resp) throws Exception {
						if (resp.isSuccessful() && resp.getData() != null
								&& resp.getData().getImageUrls() != null && resp.getData().getImageUrls().size() > 0) {
							return Observable.just(resp.getData().getImageUrls().get(0));
						}
						return Observable.error(new ServerException(resp.getMessage()));
					}
				});
	}

	/**
	 * Only RESULT_OK and UCrop.RESULT_ERROR are handled. A cancelled camera, album or crop does
	 * nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1://拍照回调
					// The photo path comes from the capture manager; without a manager or a path
					// there is nothing to crop.
					if (getImageCaptureManager() == null) {
						return;
					}
					String capturePath = getImageCaptureManager().getCapturePath();
					if (TextUtils.isEmpty(capturePath)) return;
					Uri capUri;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						capUri = FileProvider.getUriForFile(ChooseUserHeaderActivity.this, getPackageName() + ".provider", new File(capturePath));
					} else {
						capUri = Uri.fromFile(new File(capturePath));
					}
					// Bottom controls are hidden and the ratio fixed at 1:1, so the result is
					// always square and at most 600x600. It is written to a newly named file in
					// the upload directory.
					UCrop.Options options = new UCrop.Options();
					options.setHideBottomControls(true);
					// 启动裁剪
					UCrop.of(capUri, Uri.fromFile(new File(getUploadDirPath(), ImageUtils.generateFileName())))
							.withAspectRatio(1, 1)
							.withMaxResultSize(600, 600)
							.withOptions(options)
							.start(ChooseUserHeaderActivity.this);

					break;
				case 2://相册回调
					if (data == null || data.getData() == null) {
						return;
					}
					Uri uri = data.getData();
					UCrop.Options options2 = new UCrop.Options();
					options2.setHideBottomControls(true);
					// 启动裁剪
					UCrop.of(uri, Uri.fromFile(new File(getUploadDirPath(), ImageUtils.generateFileName())))
							.withAspectRatio(1, 1)
							.withMaxResultSize(600, 600)
							.withOptions(options2)
							.start(ChooseUserHeaderActivity.this);
					break;
				case UCrop.REQUEST_CROP://剪裁返回
					// The cropped image's local path is uploaded.
					final Uri resUri = UCrop.getOutput(data);
					uploadCroppedHeader(resUri.getPath());
					break;
			}
		} else if (resultCode == UCrop.RESULT_ERROR) {
			// The error object is fetched but only a generic failure toast is shown.
			UCrop.getError(data);
			ToastUtils2.show(getApplicationContext(), "图片裁剪失败");
		}
	}

	/**
	 * Same threading as updateUserHeader. On success it chains the returned URL into
	 * updateUserHeader, which shows its own loading.
	 */
	private void uploadCroppedHeader(String imagePath) {
		uploadImage(imagePath, getApplicationContext())
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new ThrowingConsumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
						LoadingUtils.showLoading(ChooseUserHeaderActivity.this);
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
					@Override
					public void onNext(String value) {
						// 上传成功，更新头像并更新界面头像
						updateUserHeader(value, true);
					}

					@Override
					public void onError(Throwable e) {
						LoadingUtils.hideLoading();
						ToastUtils2.show(getApplicationContext(), "图片上传失败");
					}

					@Override
					public void onComplete() {
					}
				});
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		// Only the Save button is routed here; the change-avatar button has its own listener.
		if (view.getId() == R.id.user_header_save) {
			saveHeaderSelection();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * 跳转到系统裁剪
	 */
	public void jumpToSysCropPhoto(Activity activity, Uri outPutUri, Uri cropUri, int requestCode, boolean isCorp, int w, int h) {
		// Builds a crop intent for the system crop action. An output extra is added only when
		// isCorp is true. Any failure to start it is logged and swallowed.
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(outPutUri, "image/*");
			if (isCorp) intent.putExtra("output", cropUri);
			intent.putExtra("crop", "true");
			// ROMs flagged by RomUtils.isSpecialRom get different aspect extras than the plain 1:1
			// used elsewhere.
			if (RomUtils.isSpecialRom()) {
				intent.putExtra("aspectX", 9998);
				intent.putExtra("aspectY", 9999);
			} else {
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
			}
			intent.putExtra("outputX", w);
			intent.putExtra("outputY", h);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			activity.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logError(this, "jumpToSysCropPhoto error", e);
		}
	}

	/**
	 * Looks up a mipmap by name in this package, yielding 0 when no resource has that name.
	 */
	public int getMipmapId(String name) {
		Context context = getBaseContext();
		return getResources().getIdentifier(name, "mipmap", context.getPackageName());
	}

	/**
	 * Adds the same padding on all four sides of each cell, so neighbouring cells sit 8dp apart
	 * horizontally and 12dp apart vertically.
	 */
	private static class HeaderItemDecoration extends RecyclerView.ItemDecoration {
		/**
		 * 间距大小
		 */
		private int horizontalOffset;
		private int verticalOffset;

		public HeaderItemDecoration(Context context) {
			horizontalOffset = DensityUtils.dipToPx(context, 4);
			verticalOffset = DensityUtils.dipToPx(context, 6);
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			outRect.set(horizontalOffset, verticalOffset, horizontalOffset, verticalOffset);
		}
	}
}
