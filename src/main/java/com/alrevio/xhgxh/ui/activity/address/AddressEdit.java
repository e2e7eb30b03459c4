/*
 * Lets the user enter a contact name, phone number, region and street detail, and saves them as
 * one more JSON record under the "address" shared preferences. On create it binds the views, fills
 * the form from the stored records, and keeps the stored string in addressDataStart so that a save
 * can append to it. Tapping the region row loads province, city and area data from the
 * province.json asset into parallel lists. It then opens a three-column picker whose choice is
 * written into the region text. Saving checks that all four fields are filled, appends the record
 * with a "##" separator, commits it and closes the screen.
 */
package com.alrevio.xhgxh.ui.activity.address;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.base.BaseActivity;
import com.alrevio.xhgxh.bean.AddressData;
import com.alrevio.xhgxh.bean.JsonBean;
import com.alrevio.xhgxh.utils.JsonUtil;
import com.alrevio.xhgxh.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class AddressEdit extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AddressEdit";
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.btn_save_address)
    Button btn_save_address;
    @BindView(R.id.tv_address_edit_username)
    EditText tv_address_edit_username;
    @BindView(R.id.tv_address_edit_mobile)
    EditText tv_address_edid_mobile;
    @BindView(R.id.tv_address_edit_place)
    TextView tv_address_edit_place;
    @BindView(R.id.tv_address_edit_place_detial)
    EditText tv_address_edit_place_detial;
    @BindView(R.id.ll_my_place)
    LinearLayout ll_my_place;

    private OptionsPickerView options;
    private String username, mobile, address_place, address_detial;
    /**
     * Holds the stored record string read in onCreate; doApply builds the new stored value by
     * extending this copy rather than rereading preferences.
     */
    private String addressDataStart = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        ButterKnife.bind(this);
        initView();
        addressDataStart=getAddress();
    }

    public void initView() {
        tv_toolbar_title.setText("添加地址");
        btn_save_address.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        ll_my_place.setOnClickListener(this);
        initData();
    }

    public void initData() {
        // Records are separated by "##", and every record is written into the same four fields, so
        // the form ends up showing the last one; with "A##B" it shows B.
        String address = getAddress();
        if (!TextUtils.isEmpty(address)) {
            Gson gson=new Gson();
            String addressList[]=address.split("##");
            Log.i(TAG, "initData: addresslistlength" + addressList.length);
            for (int i=0;i<addressList.length;i++){
                // Each piece must be valid JSON for AddressData, because Gson throws on malformed
                // input and the exception is not caught here.
                AddressData addressData=gson.fromJson(addressList[i],AddressData.class);
                tv_address_edit_username.setText(addressData.getUsername());
                tv_address_edid_mobile.setText(addressData.getMobile());
                tv_address_edit_place.setText(addressData.getAddress_place());
                tv_address_edit_place_detial.setText(addressData.getAddress_detial());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_address:
                doApply();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_my_place:

                //点击获得省市区联动数据以及弹出选择框的函数

                initJsonData();
                // initJsonData must run first, since the picker receives the three lists directly
                // and its callback indexes into them by the chosen positions.
                getCheckAddress();
                break;
        }
    }
    public void doApply() {
        username = tv_address_edit_username.getText().toString();
        mobile = tv_address_edid_mobile.getText().toString();
        address_place = tv_address_edit_place.getText().toString();
        address_detial = tv_address_edit_place_detial.getText().toString();
        // Any empty field, including a region that was never picked, only shows a toast and leaves
        // the screen open.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(address_place) || TextUtils.isEmpty(address_detial)) {
            ToastUtil.showShort(this, "请填写完整信息");
        } else {
            Map<String, String> addressData = new HashMap<>();
            addressData.put("username", username);
            addressData.put("mobile", mobile);
            addressData.put("address_place", address_place);
            addressData.put("address_detial", address_detial);
            // The four values become one JSON object string, which is the form initData later
            // parses each record from.
            String addressJsonData = JsonUtil.jsonEnclose(addressData).toString();
            SharedPreferences.Editor editor = getSharedPreferences("address", MODE_PRIVATE).edit();
            // The first record is stored alone and later ones are joined with "##"; for example, a
            // stored "{a}" plus a new "{b}" gives "{a}##{b}".
            if (TextUtils.isEmpty(addressDataStart)) {
                addressDataStart = addressJsonData;
            } else {
                addressDataStart = addressDataStart + "##" + addressJsonData;
            }
            editor.putString("addressJsonData", addressDataStart);
            // commit writes synchronously, so the value is saved before finish closes the screen.
            editor.commit();
            finish();
        }
    }

    public String getAddress() {
        SharedPreferences preferences = getSharedPreferences("address", MODE_PRIVATE);
        // Returns an empty string when nothing has been saved, and callers treat that as no
        // records.
        return preferences.getString("addressJsonData", "");
    }

    /*
    *
    * 三个集合 一级地址集合 二级地址集合 对应职级的三级地址集合 以此数据来源
    * */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * options0Items holds the province names shown in the first column, while options1Items keeps
     * the parsed beans the callback reads names from; index i in all four lists refers to the same
     * province.
     */
    private ArrayList<String> options0Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * options3Items.get(p).get(c) is the area list of city c in province p.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    public void getCheckAddress() {
        options = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The three indices address the parallel lists; options1=0, option2=1 and
                // options3=2 give province 0's name, its city 1 and that city's area 2, joined by
                // two spaces.
                String tx = options1Items.get(options1).getName()
                        + "  " + options2Items.get(options1).get(option2)
                        + "  " + options3Items.get(options1).get(option2).get(options3);
                tv_address_edit_place.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The nested lists make the second and third columns follow whichever province and city
        // are currently chosen.
        options.setPicker(options0Items, options2Items, options3Items);//三级选择器
        options.show();
    }

    //解析数据

    public void initJsonData() {
        // The asset is read as a JSON array of provinces, each with a city list whose entries
        // carry an area list.
        String jsonData = JsonUtil.getJson(this, "province.json");
        Log.i(TAG, "initJsonData: " + jsonData);
        ArrayList<JsonBean> jsonBeans = parseData(jsonData);//用Gson 转成实体
        // The list is replaced rather than cleared, so the beans always match the lists rebuilt
        // below.
        options1Items = jsonBeans;
        // 每次重新加载前清空，避免重复点击时列表与 options1Items 错位
        options0Items.clear();
        options2Items.clear();
        options3Items.clear();

        for (int i = 0; i < jsonBeans.size(); i++) {//遍历省份
            options0Items.add(jsonBeans.get(i).getName());//省份

            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表(第三极)


            for (int c = 0; c < jsonBeans.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBeans.get(i).getCity().get(c).getName();
                cityList.add(cityName);

                //该城市的所有地区列表
                ArrayList<String> city_AreaList = new ArrayList<>();

                //如果无地区数据，添加空字符串，防止数据为null 导致程序崩溃
                if (jsonBeans.get(i).getCity().get(c).getArea() == null
                        || jsonBeans.get(i).getCity().get(c).getArea().size() == 0) {
                    // A single empty entry gives the third column a row to select, so
                    // get(options3) finds index 0; the region text then ends with two spaces.
                    city_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBeans.get(i).getCity().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        city_AreaList.add(jsonBeans.get(i).getCity().get(c).getArea().get(d));//添加该城市所有地区数据
                    }
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }

    }

    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // An empty or malformed string throws here, and the method returns an empty list, so
            // the picker opens with no rows.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object, so toString
                // throws; the entries parsed before that point are still returned.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
