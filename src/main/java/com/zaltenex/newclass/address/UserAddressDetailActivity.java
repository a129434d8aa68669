/*
 * Lets the user add or edit a delivery address, or correct the address of a shipment order, and
 * reports the outcome to the caller through setResult. Area lists are requested through
 * AddressAreaPresenter at creation and fed to a three-level options picker, whose choice writes
 * province, city and county ids plus a comma-joined label into addressBean. On submit the form
 * fields are validated and copied into that same bean. The bean then goes to AddressSavePresenter
 * for add or update, or to the delivery presenter for order edits. Presenter callbacks show toasts
 * or loading and finish the screen.
 */
package com.zaltenex.newclass.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.AreaBean;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.zaltenex.newclass.order.delivery.presenter.DeliveryConfirmPresenter;
import com.zaltenex.newclass.order.delivery.presenter.DeliveryContract;
import com.lorlanex.android.order.data.OrderRepository;
import com.lorlanex.android.platform.utils.LoadingUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.TextInputLayout;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class UserAddressDetailActivity extends OrderBaseActivity implements View.OnClickListener, AddressEditContract.AddressEditView, AreaSelectContract.AreaView, DeliveryContract.DeliveryView {

    private TitleBar titleBar;
    private EditText nameEdit;
    private EditText mobileEdit;
    private TextInputLayout addressInputLayout;
    private TextView areaText;
    private EditText addressEdit;
    private TextView submitButton;
    private UserAddressDetailBean addressBean;
    // 请求类型: TYPE_ADD, TYPE_EDIT, TYPE_EDIT_ORDER
    private int requestType;
    public final static int TYPE_ADD = 2;
    public final static int TYPE_EDIT = 3;
    // 发货单地址修改
    public final static int TYPE_EDIT_ORDER = 4;

    public static final String ADDRESS_INFO_EXTRA = "add_user_address_info";

    /**
     * Parallel picker data indexed by position, all null until onAreasLoaded stores them.
     */
    private List<AreaBean> provinces;
    private List<List<AreaBean>> cities;
    private List<List<List<AreaBean>>> counties;
    private OptionsPickerView pickerView;
    private AddressEditContract addressPresenter;
    private AreaSelectContract.AreaPresenter<AreaSelectContract.AreaView> areaPresenter;
    private DeliveryContract.DeliveryPresenter<DeliveryContract.DeliveryView> deliveryPresenter;
    /**
     * Set by loadAreas so the load callbacks know whether the user is waiting; the picker opens
     * and errors are toasted only then.
     */
    private boolean needShowPicker;
    /**
     * Both order ids are read only in order-edit mode and are -1 when the extra is absent.
     */
    private long mOrderId;
    private long orderId;

    /**
     * 跳转到地址添加页
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, UserAddressDetailActivity.class);
        activity.startActivityForResult(intent, type);
    }

    /**
     * 跳转到地址编辑页
     */
    public static void startWithBean(Activity activity, int type, UserAddressDetailBean bean) {
        Intent intent = new Intent(activity, UserAddressDetailActivity.class);
        intent.putExtra("extra_request_type", type);
        intent.putExtra("extra_request_detail_bean", bean);
        activity.startActivityForResult(intent, type);
    }

    /**
     * 跳转到发货单地址编辑页
     */
    public static void startForOrderEdit(Activity activity, UserAddressDetailBean addressBean, long mOrderId, long orderId) {
        Intent intent = new Intent(activity, UserAddressDetailActivity.class);
        intent.putExtra("extra_request_type", TYPE_EDIT_ORDER);
        intent.putExtra("extra_request_detail_bean", addressBean);
        intent.putExtra("extra_m_order_id", mOrderId);
        intent.putExtra("extra_order_id", orderId);
        activity.startActivityForResult(intent, TYPE_EDIT_ORDER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.AppResourceIds.LayoutRes.activity_user_address_detail);

        titleBar = findViewById(AppResources.AppResourceIds.IdRes.title_bar);
        nameEdit = findViewById(AppResources.AppResourceIds.IdRes.name_edit);
        mobileEdit = findViewById(AppResources.AppResourceIds.IdRes.mobile_edit);
        addressInputLayout = findViewById(AppResources.AppResourceIds.IdRes.address_input_layout);
        areaText = findViewById(AppResources.AppResourceIds.IdRes.area_text);
        addressEdit = findViewById(AppResources.AppResourceIds.IdRes.address_edit);
        submitButton = findViewById(AppResources.AppResourceIds.IdRes.submit_button);

        addressPresenter = new AddressSavePresenter(compositeDisposable, this);
        areaPresenter = new AddressAreaPresenter<>(DataApiFactory.getInstance().getStudyApi());
        areaPresenter.onAttach(this);

        // The areas are preloaded with needShowPicker false, so a later tap can open the picker
        // without waiting and a failure here stays silent.
        loadAreas(false);

        initView();
        initData();
        initListener();

        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // deliveryPresenter is created only for TYPE_EDIT_ORDER in initData, so it may be null
        // here.
        if (areaPresenter != null) {
            areaPresenter.onDetach();
        }
        if (deliveryPresenter != null) {
            deliveryPresenter.onDetach();
        }
        super.onDestroy();
    }

    /**
     * 将地区文本放在输入框布局首个子视图的右侧
     */
    private void initView() {
        // The cast requires areaText to sit in a RelativeLayout, and the rule takes effect only if
        // the first child of addressInputLayout has an id.
        View lineSpanStar = addressInputLayout.getChildAt(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) areaText.getLayoutParams();
        params.addRule(RelativeLayout.RIGHT_OF, lineSpanStar.getId());
        areaText.setLayoutParams(params);
    }

    private void initData() {
        // A missing extra means TYPE_ADD, which matches start(), since start() sends none.
        requestType = getIntent().getIntExtra("extra_request_type", TYPE_ADD);
        if (requestType == TYPE_EDIT) {
            titleBar.setTitle("编辑地址");
            addressBean = (UserAddressDetailBean) getIntent().getSerializableExtra("extra_request_detail_bean");
            if (addressBean != null) {
                nameEdit.setText(addressBean.name);
                mobileEdit.setText(addressBean.mobile);
                areaText.setText(addressBean.addressDetail);
                addressEdit.setText(addressBean.address);
            }
        } else if (requestType == TYPE_ADD) {
            // A fresh bean has no addressDetail, so submit is refused until the area picker fills
            // it.
            addressBean = new UserAddressDetailBean();
        } else if (requestType == TYPE_EDIT_ORDER) {
            deliveryPresenter = new DeliveryConfirmPresenter<>(OrderRepository.getInstance().getOrderApi());
            deliveryPresenter.onAttach(this);
            titleBar.setTitle("编辑地址");
            submitButton.setText("修改并确认");
            addressBean = (UserAddressDetailBean) getIntent().getSerializableExtra("extra_request_detail_bean");
            if (addressBean != null) {
                nameEdit.setText(addressBean.name);
                mobileEdit.setText(addressBean.mobile);
                areaText.setText(addressBean.addressDetail);
                addressEdit.setText(addressBean.address);
            }
            // -1 marks an absent id; only a toast follows and the page stays open.
            mOrderId = getIntent().getLongExtra("extra_m_order_id", -1);
            orderId = getIntent().getLongExtra("extra_order_id", -1);
            if (mOrderId == -1 || orderId == -1) {
                ToastUtils2.show(this, "订单ID错误");
            }
        }
    }

    private void initListener() {
        areaText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The soft keyboard is closed first so it does not stay over the picker.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                onAreaFieldClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 读取assets文件内容
     */
    public static String readAssetFile(Context context, String fileName) {
        // Lines are appended without separators, so a file with lines "a" and "b" yields "ab"; on
        // an IOException the stack trace is printed and the text read so far, possibly empty, is
        // returned; the reader uses the platform default charset.
        StringBuilder assetStr = new StringBuilder("");
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                assetStr.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return assetStr.toString();
    }

    private void loadAreas(boolean needShowPicker) {
        // The flag is stored before the request so the callback acts on this call's intent.
        this.needShowPicker = needShowPicker;
        areaPresenter.loadAreas(this);
    }

    private void showAreaPicker() {
        // The picker is built once and reused; its select listener reads the fields at selection
        // time, so it sees the lists passed by the latest setPicker.
        if (pickerView == null) {
            //条件选择器初始化
            pickerView = new OptionsPickerBuilder(UserAddressDetailActivity.this,
                    new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2,
                                            int options3, View v) {
                    // Options (2, 0, 1) pick provinces.get(2), cities.get(2).get(0) and
                    // counties.get(2).get(0).get(1), giving a label like "P,C,D" plus the three
                    // ids on addressBean, which submit later sends.
                    String tx = provinces.get(options1).name + "," + cities.get(options1).get(options2).name
                            + "," + counties.get(options1).get(options2).get(options3).name;
                    addressBean.provinceId = provinces.get(options1).id;
                    addressBean.cityId = cities.get(options1).get(options2).id;
                    addressBean.countyId = counties.get(options1).get(options2).get(options3).id;
                    addressBean.addressDetail = tx;
                    areaText.setText(tx);
                }
            }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();

        }
        // Data is set on every show so a reused picker gets the current lists.
        pickerView.setPicker(provinces, cities, counties);
        //条件选择器展示
        pickerView.show();
    }

    private void onAreaFieldClick() {
        // If any list is missing, for example because the startup load failed, a new load starts
        // with needShowPicker true, and onAreasLoaded opens the picker.
        if (provinces == null || cities == null || counties == null) {
            loadAreas(true);
            return;
        }
        showAreaPicker();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.AppResourceIds.IdRes.submit_button) {
            String name = nameEdit.getText().toString();
            String moble = mobileEdit.getText().toString();
            String address = addressEdit.getText().toString();

            // Checks run in order and stop at the first failure; each early return makes its own
            // tracking call because the one at the end is skipped.
            if (TextUtils.isEmpty(name)) {
                ToastUtils2.show(getApplicationContext(), "收货人姓名不能为空");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (TextUtils.isEmpty(moble)) {
                ToastUtils2.show(getApplicationContext(), "联系电话不能为空");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Only the length is checked: "1380013800" has 10 characters and is rejected, while
            // any 11-character text passes.
            if (moble.length() != 11) {
                ToastUtils2.show(getApplicationContext(), "联系电话格式不正确");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (TextUtils.isEmpty(address)) {
                ToastUtils2.show(getApplicationContext(), "收货地址不能为空");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The area is read from the bean, not areaText, so an edited address passes with its
            // stored label while a new one needs a picker choice.
            if (TextUtils.isEmpty(addressBean.addressDetail)) {
                ToastUtils2.show(getApplicationContext(), "所在地区不能为空");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The form values go into the bean that already holds the picker's ids, so one object
            // carries the whole address to the presenter.
            addressBean.name = name;
            addressBean.mobile = moble;
            addressBean.address = address;
            if (requestType == TYPE_EDIT) {
                addressPresenter.updateAddress(addressBean);
            } else if (requestType == TYPE_ADD) {
                addressPresenter.addAddress(addressBean);
            } else if (requestType == TYPE_EDIT_ORDER){
                // Argument order is address, area label, mOrderId, mobile, name, orderId.
                deliveryPresenter.confirmDelivery(addressBean.address, addressBean.addressDetail, mOrderId, addressBean.mobile, addressBean.name,orderId);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onSaveFinished() {
        // RESULT_OK with no data; onSaveSuccess instead returns the saved bean under
        // ADDRESS_INFO_EXTRA.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onSaveSuccess(UserAddressDetailBean addressBean) {
        Intent intent = new Intent();
        intent.putExtra(ADDRESS_INFO_EXTRA, addressBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showLoadingView() {
        LoadingUtils.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.hide();
    }

    @Override
    public void onToastMessage(String msg) {
        ToastUtils2.show(UserAddressDetailActivity.this.getApplicationContext(), msg);
    }

    @Override
    public void onToastError(String errorMsg) {
        // Errors and plain messages share the same toast.
        onToastMessage(errorMsg);
    }

    @Override
    public void onConfirmSuccess() {
        ToastUtils2.show(this, "发货单地址已确认");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onAreaLoadError(Throwable throwable) {
        // The startup preload fails silently; only a load the user triggered reports the failure.
        if (needShowPicker) {
            ToastUtils2.show(this, "获取数据错误，请重试");
        }
    }

    @Override
    public void onError(@NonNull Throwable error) {
        ToastUtils2.show(this, error.getMessage());
    }

    @Override
    public void onAreasLoaded(List<AreaBean> provinces, List<List<AreaBean>> cities, List<List<List<AreaBean>>> counties) {
        // The lists are cached so later taps open the picker directly without another load.
        this.provinces = provinces;
        this.cities = cities;
        this.counties = counties;
        if (needShowPicker) {
            showAreaPicker();
        }
    }
}
