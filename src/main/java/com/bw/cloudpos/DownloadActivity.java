/*
 * Runs a data sync for the POS device. On creation it packages pending sales sheets, sheet-number
 * parameters and pos_log rows from up.db and hands each to its sender. It then sends the list of
 * tables and local change counters from down.db's cm_trans table to DownloadData. The reply
 * arrives in `handler` as JSON: on success the zip bytes are written to disk, checked against the
 * reply's MD5, unzipped, and applied to down.db on a worker thread in three passes (sys_updata,
 * then _bak tables, then the rest). `handler1` then finishes on the main thread, and every exit
 * path picks the next screen from the static isDown flags on MainActivity and Parameter.
 */
package com.bw.cloudpos;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.cloudpos.common.BatchUpData;
import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.common.CommonDialog;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.DownloadData;
import com.bw.cloudpos.common.InputDemo01;
import com.bw.cloudpos.common.PandantTools;
import com.bw.cloudpos.common.Parameter;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.Unzip;
import com.bw.cloudpos.common.UpLogData;
import com.bw.cloudpos.common.down_parameter;
import com.bw.cloudpos.common.sheetNoParamData;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.DownDataReult;
import com.bw.cloudpos.data.LoadDatajson;
import com.bw.cloudpos.data.Pos_log;
import com.bw.cloudpos.data.SheetNoParam;
import com.bw.cloudpos.data.cm_trans;
import com.bw.cloudpos.data.listLogData_json;
import com.bw.cloudpos.data.pos_detail;
import com.bw.cloudpos.data.pos_master;
import com.bw.cloudpos.data.pos_pay;
import com.bw.cloudpos.data.sale;
import com.bw.cloudpos.data.updata;
import com.bw.cloudpos.entitydata.POS_LOG;
import com.bw.cloudpos.entitydata.table_info;
import com.bw.weiyunpos.repast.R;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownloadActivity extends Activity {

    /**
     * Application package name, used only to build DB_PATH below.
     */
    public final static String PACKAGE_NAME = "com.bw.weiyunpos.repast";    //包名

    /**
     * Environment.getDataDirectory() is normally "/data", so this resolves to
     * "/data/data/com.bw.weiyunpos.repast/"; the downloaded zip and every unzipped table file live
     * directly in this folder.
     */
    public static final String DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath()
            + "/" + PACKAGE_NAME + "/";

    /**
     * Created only in onCreate when at least one pending sheet is found, so it stays null
     * otherwise.
     */
    private BatchUpData data;
    private UpLogData data2;
    private Time time = new Time();
    private down_parameter down_parameter = new down_parameter();

    /**
     * Fixed path for the downloaded archive; any older file is deleted before each write, and
     * handler1 deletes it after a completed load.
     */
    private final String dbfile = DB_PATH + "downdata.zip";
    private listLogData_json listdata_json = new listLogData_json();
    private SheetNoParam sheetNoParam = new SheetNoParam();
    /**
     * Built during field initialisation with this Activity as context, before onCreate has run.
     */
    private sheetNoParamData noParamData = new sheetNoParamData(this);
    private Gson gson = new Gson();
    /**
     * up.db is opened when the Activity object is constructed and closed in onDestroy. It is the
     * source of the pending sheets, sys_param and pos_log rows, the target of failure log rows,
     * and the target of sys_updata statements marked "up".
     */
    private SQLiteDatabase db2 = SQLiteDatabase.openOrCreateDatabase(
            DBManager.DB_PATH + "/" + "up.db", null);
    /**
     * down.db holds cm_trans, whose down_flag is each table's local change counter, plus the
     * downloaded table data; each table load runs in its own transaction on this handle.
     */
    public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
            DBManager.DB_PATH + "/" + "down.db", null);
    /**
     * Helper bound to down.db; sql2 on the next line is bound to up.db, and the two must not be
     * swapped because each query targets tables that exist in only one database.
     */
    private sql sql = new sql(db);
    private sql sql2 = new sql(db2);
    private DownloadData downloadData = new DownloadData(this, "");
    /**
     * Per-entry flags written by the worker thread. issql is false only for the sys_updata entry.
     * isfor is false for entries pass two must load and for entries pass three must skip.
     */
    private Boolean issql;
    private boolean isfor;
    /**
     * Index text loaded by the worker thread; the per-table passes declare their own local dataStr
     * that shadows this field.
     */
    private String dataStr;
    private LoadDatajson load;

    /**
     * Runs every sync step in order on the main thread and leaves the progress dialog showing
     * until one of the handlers hides it. The downloadData.Updata call at the end is what leads to
     * a reply being handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registers this Activity in the shared list, so code elsewhere that walks
        // CloseActivityClass.activityList can close it.
        CloseActivityClass.activityList.add(this);

        setContentView(R.layout.activity_download);
        PgyCrashManager.register(this);

        // The dialog opened here is hidden only by the handlers, so every terminal path below must
        // call hideProgressDialog.
        CommonDialog.showProgressDialog(this, getResources().getString(R.string.data_download));


        sql2 = new sql(db2);
        // Sheets of type 11 or 31 for the current softid in up.db are the ones sent in the sale
        // batch.
        String Get_Upsheet = String.format(
                "select sheet_no from pos_master where (sheet_type = 11 or sheet_type = 31)  and softid='%s'",
                WelcomeActivity.SOFTID);
        List<String> SheetList = new ArrayList<String>();
        SheetList = sql2.Get_Upsheet(Get_Upsheet);
        List<sale> salelist = new ArrayList<sale>();

        // With no pending sheets, the whole sale step is skipped and `data` stays null.
        if (SheetList.size() != 0) {
            for (int j = 0; j < SheetList.size(); j++) {
                try {
                    // For each pending sheet, its rows in the five _bak tables of up.db are
                    // deleted first; an exception for one sheet is printed and the loop moves on
                    // to the next sheet.
                    String delpos_master_bak = String.format(
                            "Delete from pos_master_bak where sheet_no='%s' and softid ='%s'",
                            SheetList.get(j), WelcomeActivity.SOFTID);
                    String delpos_detailbak = String.format(
                            "Delete from pos_detail_bak where sheet_no='%s' and softid ='%s'",
                            SheetList.get(j), WelcomeActivity.SOFTID);
                    String delpos_paybak = String.format(
                            "Delete from pos_pay_bak where sheet_no='%s' and softid ='%s'",
                            SheetList.get(j), WelcomeActivity.SOFTID);
                    String delpos_detailcs_bak = String.format("Delete from pos_detailcs_bak where sheet_no='%s' and softid ='%s'", SheetList.get(j), WelcomeActivity.SOFTID);
                    String delpos_detailtaste_bak = String.format("Delete from pos_detailtaste_bak where sheet_no='%s' and softid ='%s'", SheetList.get(j), WelcomeActivity.SOFTID);
                    // The order of these five deletes does not matter to the shown code, because
                    // each one matches only on sheet_no and softid.
                    sql2.data_treating(delpos_detailcs_bak);
                    sql2.data_treating(delpos_detailtaste_bak);
                    sql2.data_treating(delpos_master_bak);
                    sql2.data_treating(delpos_detailbak);
                    sql2.data_treating(delpos_paybak);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // One updata envelope carries all sheets; BatchUpData also receives the sheet list,
            // together with the JSON built below.
            updata updata1 = new updata();
            data = new BatchUpData(this, SheetList);

            // Each sheet becomes one sale holding its master row and its detail and pay lists, all
            // read from up.db by sheet_no and softid.
            for (int i = 0; i < SheetList.size(); i++) {
                sale upsell = new sale();
                String strmaster = String.format(
                        "select * from pos_master where sheet_no= '%s' and softid='%s'",
                        SheetList.get(i), WelcomeActivity.SOFTID);
                pos_master master = sql2.Get_Up_master(strmaster);
                upsell.setMaster(master);
                String strdetail = String.format(
                        "select * from pos_detail where sheet_no= '%s' and softid='%s'",
                        SheetList.get(i), WelcomeActivity.SOFTID);
                List<pos_detail> detailsList = new ArrayList<pos_detail>();
                detailsList = sql2.Get_Up_detail(strdetail);
                upsell.setDetail(detailsList);
                String strpay = String.format(
                        "select * from pos_pay where sheet_no= '%s' and softid = '%s'",
                        SheetList.get(i), WelcomeActivity.SOFTID);
                List<pos_pay> payslist = new ArrayList<pos_pay>();
                payslist = sql2.Get_Up_pos(strpay);
                upsell.setPay(payslist);
                salelist.add(upsell);
            }
            updata1.setUpdata(gson.toJson(salelist));
            updata1.setSoftid(WelcomeActivity.SOFTID);
            updata1.setUserID(WelcomeActivity.Oper_id);
            // The "sale" tag tells the batch apart from the log upload below, which uses the same
            // envelope tagged "log".
            updata1.setUpInfo("sale");
            String json = gson.toJson(updata1);
            Log.i("数据", json);

            data.Updata(json);
        }
        // The sys_value of the jh_id row in sys_param goes into SheetNoParam together with the
        // branch, softid and current time.
        String sqlyuju = String.format(
                "select sys_value from sys_param where softid = '%s' and sys_id='jh_id'",
                WelcomeActivity.SOFTID);
        String jh = sql2.GET_JH(sqlyuju);
        String time1 = time.GetTimeoper2();
        sheetNoParam.setBranch_no(WelcomeActivity.BRANCH_NO);
        sheetNoParam.setJh_no(jh);
        sheetNoParam.setSoftid(WelcomeActivity.SOFTID);
        sheetNoParam.setOper_date(time1);
        String json_sheetNoParam = gson.toJson(sheetNoParam);
        // noParamData was built at field initialisation, so this call runs with the Activity as
        // its context.
        noParamData.Updata(json_sheetNoParam);

        //pos_log表数据上传
        Log.i("TAG", "LOG开始上传");
        // All pos_log rows for this softid are sent, regardless of type or date, inside a
        // double-encoded envelope tagged "log".
        updata updata1 = new updata();
        String Strposlog = String.format(
                "select * from pos_log where softid='%s'",
                WelcomeActivity.SOFTID);
        List<POS_LOG> pos_logs = sql2.Get_Pos_Log(Strposlog);
        updata1.setUpdata(gson.toJson(pos_logs));
        updata1.setSoftid(WelcomeActivity.SOFTID);
        updata1.setUserID(WelcomeActivity.Oper_id);
        updata1.setUpInfo("log");
        String json = gson.toJson(updata1);
        data2 = new UpLogData(this);
        data2.Updata(json);
        Log.i("TAG", "LOG结束上传");

        //定义集合
        String get_table_id = String.format("select * from cm_trans where softid= '%s'", WelcomeActivity.SOFTID);
        List<cm_trans> trans = new ArrayList<cm_trans>();
        // Each cm_trans row of the current softid becomes one request entry: down_flag is sent as
        // the local change counter and table_id as the table name.
        trans = sql.Get_Cm_trans(get_table_id);
        List<LoadDatajson> datajson = new ArrayList<LoadDatajson>();
        for (int i = 0; i < trans.size(); i++) {
            load = new LoadDatajson();

            load.setiLocalChange(trans.get(i).getDown_flag());//表格数据序号
            load.setsTablename(trans.get(i).getTable_id());//表名
            datajson.add(load);
        }

        // Rows stored under softid "0" are requested too and marked with sWhere "0"; when a reply
        // entry has softid "0", the worker thread adds a "0" to the file name it reads.
        String get_table_id_LIN = String.format("select * from cm_trans where softid= '%s'", "0");
        List<cm_trans> trans_LIN = new ArrayList<cm_trans>();
        trans_LIN = sql.Get_Cm_trans(get_table_id_LIN);
        for (int i = 0; i < trans_LIN.size(); i++) {
            load = new LoadDatajson();

            load.setiLocalChange(trans_LIN.get(i).getDown_flag());//表格数据序号
            load.setsTablename(trans_LIN.get(i).getTable_id());//表名
            load.setsWhere("0");
            datajson.add(load);
        }
        // The combined list is passed to DownloadData; the reply is then expected as a message to
        // `handler`.
        String json1 = gson.toJson(datajson);
        Log.i("上传打印", json1);
        downloadData.Updata(json1);
    }

    /**
     * Doubles every single quote so the value can sit inside a SQL '...' literal; for example it's
     * becomes it''s. String.valueOf turns a null value into the text "null".
     */
    private static String escapeQuotes(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Writes each byte as two lowercase hex digits, so a 16-byte MD5 digest gives a 32-character
     * string. For example, byte 0x0A becomes "0a" and byte -1 becomes "ff".
     */
    private static String toHexString(byte[] b, String separator) {
        StringBuilder hexstring = new StringBuilder();
        String tmp = "";
        for (byte anB : b) {
            // Masking with 0xFF turns the signed byte into 0..255; without it, -1 would be printed
            // as "ffffffff".
            tmp = Integer.toHexString(0xFF & anB);
            // Integer.toHexString drops leading zeros, so single-digit values get a '0' pad to
            // keep every byte exactly two characters wide.
            if (tmp.length() == 1) {
                hexstring.append('0');
            }
            hexstring.append(tmp);
        }
        return hexstring.toString();
    }

    //数据处理
    public Handler handler = new Handler() {
        // Parses the reply into DownDataReult and picks one of three outcomes: load the data,
        // already up to date, or failure. The worker thread also sends itself an empty string here
        // when unzipping fails.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            DownDataReult result = null;
            Log.i("result---下载返回结果", "----");
            // Gson returns null for an empty string, and malformed JSON throws and is caught; both
            // leave result null.
            try {
                result = gson
                        .fromJson(msg.obj.toString(), DownDataReult.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A missing or unreadable reply is turned into a failed result, so it follows the
            // "download failed" branch below.
            if (result == null) {
                result = new DownDataReult();
                result.setBoolReturn(false);

            }
            // Success with a byte payload means there is new data to load; success without a
            // payload means the device already has the latest data.
            if (result.isBoolReturn()) { // 下载成功
                if (result.getbData() != null) {
                    try {
                        // Any leftover archive from an earlier run is deleted first, so the
                        // following exists() check passes and a fresh file is written.
                        if (new File(dbfile).exists()) {
                            File existsfile = new File(dbfile);
                            existsfile.delete();
                        }
                        if (!new File(dbfile).exists()) {
                            // The bytes are written out and then read back into a buffer of the
                            // same length, so the digest is computed over what is actually in the
                            // file.
                            FileOutputStream fos = new FileOutputStream(dbfile);
                            fos.write(result.getbData(), 0,
                                    result.getbData().length);
                            fos.close();
                            FileInputStream fis = new FileInputStream(dbfile);
                            byte[] buffer = new byte[result.getbData().length];
                            fis.read(buffer);
                            MessageDigest algorithm = null;

                            try {

                                // The MD5 of the file is hex-encoded in lowercase and compared
                                // with getsMd5 using case-sensitive equals, so the server value
                                // must also be lowercase hex.
                                algorithm = MessageDigest.getInstance("MD5");

                                algorithm.reset();
                                algorithm.update(buffer);

                                String buf = toHexString(algorithm.digest(), "");
                                Toast.makeText(DownloadActivity.this, "数据同步成功", 0).show();

                                // Only a matching checksum starts the load. On a mismatch, an
                                // empty message is posted to this handler, which parses to null
                                // and takes the failure branch.
                                if (buf.equals(result.getsMd5())) {    //md5验证数据
                                    CommonDialog.hideProgressDialog();
                                    // The dialog is replaced with the "inserting into database"
                                    // message while the worker thread runs, and stays up until
                                    // handler1 hides it.
                                    CommonDialog.showProgressDialog(DownloadActivity.this, "数据正在插入数据库，请耐心等待。。。");
                                    // Unzipping and all table loads run off the main thread; the
                                    // thread reports back only through `handler` (on failure) or
                                    // `handler1` (when done).
                                    new Thread(new Runnable() {
                                        //----------------开启多线程--------------------
                                        public void run() {

                                            // 解压到物理内存
                                            if (!Unzip.unZip(dbfile, DB_PATH)) {
                                                // If the archive cannot be extracted into DB_PATH,
                                                // no table is touched, and the empty message turns
                                                // into the failure path.
                                                handler.sendMessage(handler.obtainMessage(0, ""));
                                                return;
                                            }
                                            //----------插表JSON转换------------------
                                            try {
                                                // If reading throws, the exception is only printed
                                                // and dataStr keeps whatever value it already had.
                                                dataStr = InputDemo01.main("data");
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }

                                            // Each map in this list describes one table in the
                                            // download, using the keys sTablename, iMaxChange,
                                            // softid and iTabIndex.
                                            List<Map<String, Object>> datajson_map = PandantTools.parseJSON2List(dataStr);
                                            // 第一遍：只处理 sys_updata 表
                                            for (int i = 0; i < datajson_map.size(); i++) {
                                                String str = null;    //路径
                                                // Reset for every entry, so one entry's flag never
                                                // carries over to the next.
                                                issql = true;
                                                List<String> listName = new ArrayList<String>();
                                                List<String> listLocal = new ArrayList<String>();
                                                List<String> listSoftid = new ArrayList<String>();
                                                List<String> listIndex = new ArrayList<>();

                                                // Each wanted key is copied into its own list, and
                                                // only element 0 of each list is used later. An
                                                // entry missing one of the keys makes get(0) throw
                                                // inside the try, which rolls that table back and
                                                // logs the failure.
                                                Iterator iter = datajson_map.get(i).entrySet().iterator();    //遍历Map
                                                while (iter.hasNext()) {
                                                    Map.Entry entry = (Map.Entry) iter.next();
                                                    String key = (String) entry.getKey();
                                                    Object val = entry.getValue();
                                                    //----------表名
                                                    if ("sTablename".equals(key)) {
                                                        listName.add(val.toString());
                                                        if ("sys_updata".equals(val.toString())) {
                                                            issql = false;
                                                        }
                                                    }
                                                    //------------同步序号号
                                                    if ("iMaxChange".equals(key)) {
                                                        listLocal.add(val.toString());
                                                    }
                                                    //--------------softid
                                                    if ("softid".equals(key)) {
                                                        listSoftid.add(val.toString());
                                                    }
                                                    //--------------解析路径-index
                                                    if ("iTabIndex".equals(key)) {
                                                        listIndex.add(val.toString());
                                                    }
                                                }
                                                if (!issql) {
                                                    // The cm_trans counter update and the table data
                                                    // load commit together. If anything throws, both are
                                                    // rolled back, so the counter only moves forward
                                                    // when the rows were saved.
                                                    db.beginTransaction();
                                                    try {
                                                        // down_flag is set to the server's iMaxChange for
                                                        // this table and softid; the next sync sends this
                                                        // value as the local change counter.
                                                        String InsertBareau = String.format("update cm_trans set down_flag = '%s' where softid =  '%s' and table_id = '%s'", escapeQuotes(listLocal.get(0)), escapeQuotes(listSoftid.get(0)), escapeQuotes(listName.get(0)));
                                                        sql.updata_table(InsertBareau);

                                                        // File name rule: table name, then "0" if softid is
                                                        // "0", then "-" and iTabIndex. For example, table t
                                                        // with softid "0" and index 2 gives "t0-2", read
                                                        // from DB_PATH + "t0-2.txt".
                                                        str = listName.get(0);
                                                        if ("0".equals(listSoftid.get(0))) {

                                                            str = str + "0";
                                                        }
                                                        str = str + "-" + listIndex.get(0);

                                                        String dataStr = InputDemo01.main(str);
                                                        updata_table11(dataStr, listName.get(0));

                                                        db.setTransactionSuccessful();
                                                    } catch (Exception e) {
                                                        // A failed table load writes a pos_log row with
                                                        // oper_type 28 into up.db, which is outside the
                                                        // transaction being rolled back on down.db.
                                                        Pos_log pos_log = new Pos_log();
                                                        pos_log.setSoftid(WelcomeActivity.SOFTID);
                                                        // IntLog is a shared static counter; the
                                                        // post-increment gives each log row the next flow
                                                        // id.
                                                        pos_log.setFlow_id(WelcomeActivity.IntLog++);
                                                        pos_log.setOper_date(time.GetTimeoper4());
                                                        pos_log.setJh_no(WelcomeActivity.jh);
                                                        pos_log.setOther_flag("Android");
                                                        pos_log.setOper_id(WelcomeActivity.Oper_id);
                                                        pos_log.setPower_id("");
                                                        pos_log.setOper_type("28");
                                                        pos_log.setSheet_no("");
                                                        pos_log.setItem_id("");
                                                        pos_log.setOper_txt("数据保存失败");
                                                        sql2.SetPos_Log(pos_log);
                                                    } finally {
                                                        db.endTransaction();
                                                    }
                                                    // This pass does not delete the table file; pass
                                                    // three deletes the file of every entry, including
                                                    // ones loaded here.
                                                    String item_detail_to = DB_PATH + str + ".txt";
                                                    File f3 = new File(item_detail_to);
                                                }
                                            }


                                            // 第二遍：只处理 _bak 表
                                            for (int i = 0; i < datajson_map.size(); i++) {
                                                String str = null;    //路径
                                                // Here false means the entry is a _bak table and
                                                // must be loaded in this pass.
                                                isfor = true;
                                                List<String> listName = new ArrayList<String>();
                                                List<String> listLocal = new ArrayList<String>();
                                                List<String> listSoftid = new ArrayList<String>();
                                                List<String> listIndex = new ArrayList<>();

                                                Iterator iter = datajson_map.get(i).entrySet().iterator();    //遍历Map
                                                while (iter.hasNext()) {
                                                    Map.Entry entry = (Map.Entry) iter.next();
                                                    String key = (String) entry.getKey();
                                                    Object val = entry.getValue();
                                                    //----------表名
                                                    if ("sTablename".equals(key)) {
                                                        listName.add(val.toString());
                                                        if (val.toString().contains("_bak")) {
                                                            isfor = false;
                                                        }
                                                    }
                                                    //------------同步序号号
                                                    if ("iMaxChange".equals(key)) {
                                                        listLocal.add(val.toString());
                                                    }
                                                    //--------------softid
                                                    if ("softid".equals(key)) {
                                                        listSoftid.add(val.toString());
                                                    }
                                                    //--------------解析路径-index
                                                    if ("iTabIndex".equals(key)) {
                                                        listIndex.add(val.toString());
                                                    }
                                                }
                                                if (!isfor) {
                                                    // Same commit-together rule as pass one: counter
                                                    // update and rows are kept only if the whole table
                                                    // succeeds.
                                                    db.beginTransaction();
                                                    try {
                                                        String InsertBareau = String.format("update cm_trans set down_flag = '%s' where softid =  '%s' and table_id = '%s'", escapeQuotes(listLocal.get(0)), escapeQuotes(listSoftid.get(0)), escapeQuotes(listName.get(0)));
                                                        sql.updata_table(InsertBareau);

                                                        str = listName.get(0);
                                                        if ("0".equals(listSoftid.get(0))) {

                                                            str = str + "0";
                                                        }
                                                        str = str + "-" + listIndex.get(0);

                                                        // Reads this table's file under the name built just
                                                        // above and applies its rows.
                                                        String dataStr = InputDemo01.main(str);
                                                        updata_table11(dataStr, listName.get(0));

                                                        db.setTransactionSuccessful();
                                                    } catch (Exception e) {
                                                        Pos_log pos_log = new Pos_log();
                                                        pos_log.setSoftid(WelcomeActivity.SOFTID);
                                                        pos_log.setFlow_id(WelcomeActivity.IntLog++);
                                                        pos_log.setOper_date(time.GetTimeoper4());
                                                        pos_log.setJh_no(WelcomeActivity.jh);
                                                        pos_log.setOther_flag("Android");
                                                        pos_log.setOper_id(WelcomeActivity.Oper_id);
                                                        pos_log.setPower_id("");
                                                        pos_log.setOper_type("28");
                                                        pos_log.setSheet_no("");
                                                        pos_log.setItem_id("");
                                                        pos_log.setOper_txt("数据保存失败");
                                                        sql2.SetPos_Log(pos_log);
                                                    } finally {
                                                        db.endTransaction();
                                                    }

                                                    // As in pass one, the file is left in place here;
                                                    // pass three deletes it.
                                                    String item_detail_to = DB_PATH + str + ".txt";
                                                    File f3 = new File(item_detail_to);
                                                }
                                            }

                                            // 第三遍：处理其余表，并删除全部解压出的表文件
                                            for (int i = 0; i < datajson_map.size(); i++) {
                                                // Pass three loads every remaining table and deletes
                                                // the table file of every entry, so no extracted
                                                // table file is left after the loop.
                                                String str = null;    //路径
                                                // In this pass false means sys_updata or a _bak
                                                // table, which are already loaded, so only their
                                                // file is removed.
                                                isfor = true;
                                                List<String> listName = new ArrayList<String>();
                                                List<String> listLocal = new ArrayList<String>();
                                                List<String> listSoftid = new ArrayList<String>();
                                                List<String> listIndex = new ArrayList<>();

                                                Iterator iter = datajson_map.get(i).entrySet().iterator();    //遍历Map
                                                while (iter.hasNext()) {
                                                    Map.Entry entry = (Map.Entry) iter.next();
                                                    String key = (String) entry.getKey();
                                                    Object val = entry.getValue();
                                                    //----------表名
                                                    if ("sTablename".equals(key)) {
                                                        listName.add(val.toString());
                                                        if (val.toString().contains("_bak") || "sys_updata".equals(val.toString())) {
                                                            isfor = false;
                                                        }
                                                    }
                                                    //------------同步序号号
                                                    if ("iMaxChange".equals(key)) {
                                                        listLocal.add(val.toString());
                                                    }
                                                    //--------------softid
                                                    if ("softid".equals(key)) {
                                                        listSoftid.add(val.toString());
                                                    }
                                                    //--------------解析路径-index
                                                    if ("iTabIndex".equals(key)) {
                                                        listIndex.add(val.toString());
                                                    }
                                                }
                                                if (!isfor) {
                                                    // The name is built the same way as in the loading
                                                    // branches, so the delete hits the same file that
                                                    // pass one or two read.
                                                    str = listName.get(0);
                                                    if ("0".equals(listSoftid.get(0))) {
                                                        str = str + "0";
                                                    }
                                                    str = str + "-" + listIndex.get(0);
                                                    String item_detail_to = DB_PATH + str + ".txt";
                                                    File f3 = new File(item_detail_to);
                                                    f3.delete();
                                                } else {
                                                    // Ordinary tables load in their own transaction,
                                                    // with the same rollback and pos_log rule as the
                                                    // earlier passes.
                                                    db.beginTransaction();
                                                    try {
                                                        String InsertBareau = String.format("update cm_trans set down_flag = '%s' where softid =  '%s' and table_id = '%s'", escapeQuotes(listLocal.get(0)), escapeQuotes(listSoftid.get(0)), escapeQuotes(listName.get(0)));
                                                        sql.updata_table(InsertBareau);

                                                        str = listName.get(0);
                                                        if ("0".equals(listSoftid.get(0))) {

                                                            str = str + "0";
                                                        }
                                                        str = str + "-" + listIndex.get(0);

                                                        String dataStr = InputDemo01.main(str);
                                                        updata_table11(dataStr, listName.get(0));

                                                        db.setTransactionSuccessful();
                                                    } catch (Exception e) {
                                                        Pos_log pos_log = new Pos_log();
                                                        pos_log.setSoftid(WelcomeActivity.SOFTID);
                                                        pos_log.setFlow_id(WelcomeActivity.IntLog++);
                                                        pos_log.setOper_date(time.GetTimeoper4());
                                                        pos_log.setJh_no(WelcomeActivity.jh);
                                                        pos_log.setOther_flag("Android");
                                                        pos_log.setOper_id(WelcomeActivity.Oper_id);
                                                        pos_log.setPower_id("");
                                                        pos_log.setOper_type("28");
                                                        pos_log.setSheet_no("");
                                                        pos_log.setItem_id("");
                                                        pos_log.setOper_txt("数据保存失败");
                                                        sql2.SetPos_Log(pos_log);
                                                    } finally {
                                                        db.endTransaction();
                                                    }
                                                    // The file is deleted after the finally block, so it
                                                    // is removed whether the transaction committed or
                                                    // rolled back.
                                                    String item_detail_to = DB_PATH + str + ".txt";
                                                    File f3 = new File(item_detail_to);
                                                    f3.delete();

                                                }
                                            }

                                            // The three passes end here, and an empty message
                                            // hands control to handler1 on the main thread so it
                                            // can hide the dialog, navigate and clean up.
                                            Message msg = new Message();
                                            handler1.sendMessage(msg);
                                        }


                                    }).start();


                                } else {
                                    // 校验不一致，按下载失败处理
                                    handler.sendMessage(handler.obtainMessage(0, ""));
                                }

                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            }

                            // The read-back stream is closed after the checksum step, whether the
                            // worker thread was started or the mismatch message was sent.
                            fis.close();

                        }

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                } else {
                    // Already up to date: nothing is written or loaded, and the counters in
                    // cm_trans stay as they were.
                    CommonDialog.hideProgressDialog();
                    // down_parameter.assignment is called on each end path: up to date here,
                    // failure below, and completed load in handler1.
                    down_parameter.assignment();
                    Toast.makeText(DownloadActivity.this, "已是最新数据", 0).show();
                    // Navigation rule shared by all end paths. If MainActivity.isDown is set,
                    // return result 101 and clear the flag. Otherwise, if Parameter.isDown is set,
                    // return result 101 and clear that flag. Otherwise, start Repast_MainActivity
                    // directly.
                    if (MainActivity.isDown) {
                        //进入主界面
                        Intent intent = new Intent(DownloadActivity.this,
                                MainActivity.class);
                        // isnew is "YES" on this up-to-date path and "NO" in handler1 after a
                        // load, so the caller can tell the two results apart.
                        intent.putExtra("isnew", "YES");
                        DownloadActivity.this.setResult(101, intent);
                        DownloadActivity.this.finish();
                        MainActivity.isDown = false;
                    } else {
                        if (Parameter.isDown) {
                            Intent intent = new Intent(DownloadActivity.this,
                                    Repast_MainActivity.class);
                            DownloadActivity.this.setResult(101, intent);
                            DownloadActivity.this.finish();
                            Parameter.isDown = false;
                        } else {
                            Intent intent = new Intent(DownloadActivity.this,
                                    Repast_MainActivity.class);
                            startActivity(intent);
                        }
                        // Reached on both inner branches, so the Activity finishes whether it
                        // returned a result or started the next screen.
                        DownloadActivity.this.finish();
                    }
                }
            } else { // 下载失败
                // Failure path, also reached on an unreadable reply, unzip failure or checksum
                // mismatch. It writes a pos_log row with oper_type 36 into up.db.
                CommonDialog.hideProgressDialog();
                down_parameter.assignment();
                Toast.makeText(DownloadActivity.this, "下载失败", 0).show();
                Pos_log pos_log = new Pos_log();
                pos_log.setSoftid(WelcomeActivity.SOFTID);
                pos_log.setFlow_id(WelcomeActivity.IntLog++);
                pos_log.setOper_date(time.GetTimeoper4());
                pos_log.setJh_no(WelcomeActivity.jh);
                pos_log.setOther_flag("Android");
                pos_log.setOper_id(WelcomeActivity.Oper_id);
                pos_log.setPower_id("");
                pos_log.setOper_type("36");
                pos_log.setSheet_no("");
                pos_log.setItem_id("");
                pos_log.setOper_txt("数据下载失败");
                // If even the log write fails, the Activity shows a network message, sets YN false
                // and finishes without any of the navigation below.
                try {
                    sql2.SetPos_Log(pos_log);
                } catch (Exception ea) {
                    ea.printStackTrace();
                    Toast.makeText(DownloadActivity.this, "网络不稳定!登陆失败",
                            Toast.LENGTH_LONG).show();
                    YN = false;
                    DownloadActivity.this.finish();
                }
                // YN is only cleared by the catch above, so any later failure message handled by
                // this instance also skips navigation.
                if (YN) {
                    if (MainActivity.isDown) {
                        //进入主界面
                        Intent intent = new Intent(DownloadActivity.this,
                                MainActivity.class);

                        DownloadActivity.this.setResult(101, intent);
                        DownloadActivity.this.finish();
                        MainActivity.isDown = false;
                    } else {
                        if (Parameter.isDown) {
                            Intent intent = new Intent(DownloadActivity.this,
                                    Repast_MainActivity.class);
                            DownloadActivity.this.setResult(101, intent);
                            DownloadActivity.this.finish();
                            Parameter.isDown = false;

                        } else {
                            Intent intent = new Intent(DownloadActivity.this,
                                    Repast_MainActivity.class);
                            startActivity(intent);
                        }
                        DownloadActivity.this.finish();
                    }
                }

            }
        }

    };

    /**
     * Declared after `handler`, but it is only read when a message is handled, and by then
     * construction has set it to true.
     */
    private boolean YN = true;

    /**
     * Closes both database handles that were opened when the Activity was constructed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        db.close();
        db2.close();
    }

    /**
     * Runs on the main thread after the worker thread has finished all three passes; it hides the
     * dialog, navigates by the same flag rules as `handler`, and removes the downloaded files.
     */
    public Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            down_parameter.assignment();
            Toast.makeText(DownloadActivity.this, "数据同步成功", 0).show();
            CommonDialog.hideProgressDialog();
            //进入主界面
            if (MainActivity.isDown) {
                Intent intent = new Intent(DownloadActivity.this,
                        MainActivity.class);
                // isnew "NO" marks the path where data was actually loaded, as opposed to "YES" on
                // the up-to-date path.
                intent.putExtra("isnew", "NO");
                DownloadActivity.this.setResult(101, intent);
                DownloadActivity.this.finish();
                MainActivity.isDown = false;
            } else {
                if (Parameter.isDown) {
                    Intent intent = new Intent(DownloadActivity.this,
                            Repast_MainActivity.class);
                    DownloadActivity.this.setResult(101, intent);
                    DownloadActivity.this.finish();
                    Parameter.isDown = false;
                } else {
                    Intent intent = new Intent(DownloadActivity.this,
                            Repast_MainActivity.class);
                    startActivity(intent);
                }
                DownloadActivity.this.finish();
            }
            DownloadActivity.this.overridePendingTransition(
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right);//跳转动画设置

            // The table files were already deleted in pass three, so only the archive and data.txt
            // remain to remove here.
            File f1 = new File(dbfile);
            f1.delete();

            String data = "data";
            String dataStr = DB_PATH + data + ".txt";
            File f3 = new File(dataStr);
            f3.delete();
        }
    };

    public void updata_table11(String dataStr, String listName) {
        List<Map<String, Object>> list2 = PandantTools
                .parseJSON2List(dataStr);    //表数据JSON解析
        for (int i = 0; i < list2.size(); i++) {
            List<String> list = new ArrayList<String>();
            List<String> list1 = new ArrayList<String>();
            List<String> list_sence = new ArrayList<String>();
            List<String> list_sence1 = new ArrayList<String>();
            String str = "";
            String sql_str = "";
            String num = "";
            String num2 = "";
            // The table name is quote-escaped because it sits inside a '...' literal; this column
            // lookup runs again for every row.
            String sqlstr = "pragma table_info('%s')";
            sqlstr = String.format(sqlstr, escapeQuotes(listName));
            boolean isSys_up = false;
            if ("sys_updata".equals(listName)) {
                isSys_up = true;
            }
            boolean isBak = false;
            if (listName.contains("_bak")) {
                isBak = true;
            }
            // Keys with no matching column name are dropped, so extra fields in the JSON never
            // reach the SQL.
            List<table_info> bi_clss = sql.getBi_cls(sqlstr);    //表字段
            Iterator iter = list2.get(i).entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                Object val = entry.getValue();
                // sys_updata values are wrapped in double quotes with inner double quotes doubled;
                // all other tables use single quotes through escapeQuotes.
                if (isSys_up) {
                    for (int j1 = 0; j1 < bi_clss.size(); j1++) {
                        if (key.equals(bi_clss.get(j1).getName())) {
                            list.add('"' + key + '"');
                            list1.add('"' + val.toString().replace("\"", "\"\"") + '"');
                        }
                    }
                } else {
                    for (int j1 = 0; j1 < bi_clss.size(); j1++) {
                        if (key.equals(bi_clss.get(j1).getName())) {
                            list.add("'" + key + "'");
                            list1.add("'" + escapeQuotes(val) + "'");
                        }
                    }
                }


                // For _bak tables, every matching column except last_date and last_change becomes
                // part of the delete condition, so rows that differ only in those two columns
                // still match.
                for (int j1 = 0; j1 < bi_clss.size(); j1++) {
                    if (key.equals(bi_clss.get(j1).getName()) && !key.equals("last_date") && !key.equals("last_change")) {

                        //-bak表先删除后插入
                        if (isBak) {

                            list_sence.add(key + "");
                            list_sence1.add("'" + escapeQuotes(val) + "'");
                        }
                    }
                }

                // For sys_updata, up_db chooses the target database and up_sql holds the
                // statements to run.
                if (isSys_up) {
                    if ("up_db".equals(key)) {
                        num = val + "";
                    }
                    if ("up_sql".equals(key)) {
                        num2 = val + "";
                    }


                }
            }
            //执行数据库
            if (isSys_up) {
                try {
                    String[] strs = null;
                    // "down" runs on down.db and "up" runs on up.db; any other up_db value runs
                    // nothing. For example, up_sql "A;B;" splits into two statements, because
                    // split drops trailing empty strings.
                    if ("down".equals(num)) {
                        strs = num2.split(";");
                        for (int j1 = 0; j1 < strs.length; j1++) {
                            sql.updata_table(strs[j1]);
                        }
                    }

                    // Any exception while running these statements is swallowed, so a bad
                    // statement does not roll back the sys_updata transaction.
                    if ("up".equals(num)) {
                        strs = num2.split(";");
                        for (int j1 = 0; j1 < strs.length; j1++) {
                            sql2.updata_table(strs[j1]);
                        }
                    }

                } catch (Exception e) {

                }
            }

            // Joins the condition pairs with " and ". For example, columns [id, name] with values
            // ['1', 'x'] give "Delete from t where id='1' and name='x'" for table t_bak. A row
            // with no matching columns makes get(-1) throw, which rolls the caller back.
            if (isBak) {
                String conditionStr = "";
                for (int z = 0; z < list_sence.size() - 1; z++) {
                    conditionStr = conditionStr + list_sence.get(z) + "=" + list_sence1.get(z) + " and ";
                }
                conditionStr = conditionStr
                        + list_sence.get(list_sence.size() - 1) + "="
                        + list_sence1.get(list_sence.size() - 1);

                // Removing "_bak" from the name gives the base table, so the delete runs on the
                // base table, not on the _bak table that is inserted into below.
                String tableName = listName.replace("_bak", "");
                conditionStr = String.format("Delete from %s where %s", tableName, conditionStr);
                sql.updata_table(conditionStr);
            }


            // List.toString gives "[a, b]"; removing the brackets leaves the comma-separated
            // column list, and the values are handled the same way.
            str = list.toString();
            str = str.replace("[", "");
            str = str.replace("]", "");
            sql_str = list1.toString();
            sql_str = sql_str.replace("[", "");
            sql_str = sql_str.replace("]", "");
            sqlstr = "insert into %s(%s) values(%s)";
            // For example, with table t and row {id:1, name:x}, this gives insert into t('id',
            // 'name') values('1', 'x').
            str = String.format(sqlstr, listName, str, sql_str);

            // A failed sys_updata insert is ignored, while a failed insert for any other table
            // reaches the caller's catch and rolls back that table.
            if (isSys_up) {
                try {
                    sql.updata_table(str);
                } catch (Exception e) {
                }
            } else {
                sql.updata_table(str);
            }
        }
    }
}
