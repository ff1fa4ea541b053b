package com.bw.cloudpos;

import a1088sdk.PrnDspA1088Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;
import com.bw.cloudpos.common.ClothingStockData;
import com.bw.cloudpos.common.CommonDialog;
import com.bw.cloudpos.common.GaijiaDialog;
import com.bw.cloudpos.common.bi_itemtobi_item_1;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.data.ClothingStock;
import com.bw.cloudpos.data.select_prc;
import com.bw.cloudpos.entitydata.bi_cm;
import com.bw.cloudpos.entitydata.bi_color;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.cloudpos.entitydata.bi_item_1;
import com.bw.cloudpos.pes1380.IWeight;
import com.bw.weiyunpos.repast.R;
import com.google.gson.Gson;
import java.util.List;

public class MainActivity extends PrnDspA1088Activity implements AdapterView.OnItemClickListener {

    public static String vip_type = null;// 会员类型
    public static boolean isshangpingtuihou = false;// 商品退货

    private bi_itemtobi_item_1 bi_itemtobi_item_1 = new bi_itemtobi_item_1();
    private List<bi_item> list_bi_item;
    private bi_item_1 item_1;
    private int mark, ID;

    private ClothingStockData data = new ClothingStockData(this, 2);
    private Gson gson = new Gson();
    private boolean isPes1380_Stable = false;// 判断电子秤是否稳定
    private Double Weight = 0.00;// 存放返回重量
    private boolean bool_weight;
    public static int electronic;// 电子秤类型
    static IWeight iWeight;// 1380秤接口

    public void add_commodity(int id) {
        // Missing size and colour default to id "0", so every item has both before it is converted
        // or added.
        if (list_bi_item.get(id).getBi_cm() == null) {
            bi_cm bi_cm = new bi_cm();
            bi_cm.setCm_id("0");
            list_bi_item.get(id).setBi_cm(bi_cm);
        }
        if (list_bi_item.get(id).getBi_color() == null) {
            bi_color bi_color = new bi_color();
            bi_color.setColor_id("0");
            list_bi_item.get(id).setBi_color(bi_color);
        }
        // When IsCheckStock is "0", items are added locally with no inventory query.
        if ("0".equals(down_parameter.IsCheckStock)) {
            item_1 = bi_itemtobi_item_1.Getbi_item(list_bi_item.get(id));
            // Items flagged "03" need the price typed in before they are added.
            if ("03".equals(item_1.getItem_flag())) {
                BuDingJia(id);
            } else {
                // Items flagged "01" need a weight unless the scale type is 1.
                if ("01".equals(item_1.getItem_flag()) && electronic != 1) {// 电子称小票商品
                    // Electronic-scale type 4 with bool_weight set reads the weight straight from
                    // the scale. Every other case opens ElectronicScaleActivity, whose result
                    // comes back under request code 21.
                    if (electronic==4&&bool_weight) {
                        if (isPes1380_Stable) {
                            // Only an exact zero is refused, so any positive reading is added at
                            // that weight.
                            if (Weight - 0.00 == 0) {
                                Toast.makeText(MainActivity.this, "重量为零！！",
                                        Toast.LENGTH_LONG).show();
                            } else {
                                weightaddcommodity(id, Weight);
                            }
                        } else {
                            Toast.makeText(MainActivity.this, "电子秤未稳定！！",
                                    Toast.LENGTH_LONG).show();
                        }

                    } else {
                        select_prc select_prc = get_sale_prc(
                                new StringBuilder(String.valueOf(item_1
                                        .getItem_id())).toString(), vip_type);
                        Intent intent = new Intent(MainActivity.this,
                                ElectronicScaleActivity.class);
                        intent.putExtra("name", item_1.getItem_name());
                        intent.putExtra("unit_price", select_prc.getPrc());
                        intent.putExtra("unit", item_1.getUnit_no());
                        intent.putExtra("ID", id);
                        startActivityForResult(intent, 21);

                    }

                } else {
                    addcommodity(id);
                }
            }
        } else {

            // The online stock query runs only for items whose stock_flag is not "0" and only
            // outside return mode. Returned goods are always added without a check.
            if (!"0".equals(list_bi_item.get(id).getStock_flag())
                    && !isshangpingtuihou) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                // Without an active network the item is added unchecked and the user is told no
                // network was found.
                if (info != null && info.isAvailable()) {
                    // mark and ID record the pending stock request. The item is not added here;
                    // the progress dialog stays up until the reply is handled.
                    mark = 1;
                    ID = id;
                    item_1 = bi_itemtobi_item_1.Getbi_item(list_bi_item.get(id));
                    number(item_1, false);
                    String json = gson.toJson(GetClothingStock(item_1));
                    data.Updata(json);
                    CommonDialog.showProgressDialog(MainActivity.this,
                            getResources().getString(R.string.Access_to_inventory));
                } else {
                    addcommodity(id);
                    Toast.makeText(
                            MainActivity.this,
                            getResources().getString(
                                    R.string.NO_NETWORKS_FOUND),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                addcommodity(id);
            }
        }
    }

    /**
     * Builds the stock query key from branch, size, colour, item id and software id.
     */
    public ClothingStock GetClothingStock(bi_item_1 item_1) {
        ClothingStock data = new ClothingStock();
        data.setBranch_no(WelcomeActivity.BRANCH_NO);
        data.setCm_id(item_1.getBi_cm().getCm_id());
        data.setColor_id(item_1.getBi_color().getColor_id());
        data.setItem_id(new StringBuilder(String.valueOf(item_1.getItem_id()))
                .toString());
        data.setSoftid(WelcomeActivity.SOFTID);
        return data;
    }

    public void BuDingJia(final int id) {
        final GaijiaDialog dialog = new GaijiaDialog(MainActivity.this);
        final EditText editText = (EditText) dialog.getEditText();
        // The current sale price is prefilled, with the cursor placed after its last digit.
        editText.setText(new StringBuilder(String.valueOf(item_1.getSale_prc())).toString());
        editText.setSelection(new StringBuilder(String.valueOf(item_1.getSale_prc())).toString().length());
        dialog.setOnPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (editText.getText().toString().equals("")) {
                    Toast.makeText(MainActivity.this, "输入框不能为空！", 0).show();
                } else {
                    // The new price is written to the list row, because addcommodity(id) reads the
                    // item from list_bi_item.
                    list_bi_item.get(id).setSale_prc(
                            Double.valueOf(editText.getText().toString()));
                    addcommodity(id);
                }
                // The dialog closes even when the input was empty.
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private class MyConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName arg0, IBinder binder) {
            iWeight = IWeight.Stub.asInterface(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    }


}
