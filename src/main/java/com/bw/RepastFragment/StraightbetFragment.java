/*
 * A single-note (单注) picker built on the practice layout: the 作法 button is relabelled as a
 * heading, and the 口味 button and search box are hidden. gridView1 lists every type '01' bi_taste
 * row from down.db, each tagged "Straightbet". Taps add distinct entries to tastes2, up to ten,
 * which gridView2 shows; taps there remove them. Confirm hands tastes2 to the activity through
 * callbackFun_Straightbet, and callbackFun_Pfragment lets the activity replace the selection.
 */
package com.bw.RepastFragment;

import android.app.Activity;
import android.app.Fragment;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.bw.Interface.Fragment_Interface;
import com.bw.Interface.PFragment_Interface;
import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.adapter.Taste_adapter;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.sql;
import com.bw.cloudpos.data.bi_taste;
import com.bw.weiyunpos.repast.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *	单注  作法窗口 Fragment
 */
public class StraightbetFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, PFragment_Interface {

	/**
	 * Opened when the instance is constructed, reopened in onAttach if closed, and closed in
	 * onDestroy.
	 */
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH+"/"+"down.db",null);
	private sql sql1 = new sql(db);

	private List<bi_taste> tastes;
	private List<bi_taste> tastes2;

	private GridView gridView1;
	private GridView gridView2;

	private Taste_adapter adapter;

	private Fragment_Interface interface1;

	private EditText editText1;
	private Button butkouwei;
	private Button button2;
	private Button textView1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.repast_fragment_practice, null);
		initUI(v);
		initDATA();
		return v;
	}
	/**
	 * Starts with an empty selection; every loaded row is tagged "Straightbet", so any entry added
	 * to tastes2 carries that type.
	 */
	private void initDATA() {
		tastes2 = new ArrayList<>();
        String StrGetitemtaste = String.format("select * from bi_taste where softid='%s' and taste_type='01'", WelcomeActivity.SOFTID);
    	tastes = sql1.Get_Bi_Taste(StrGetitemtaste);
    	for(int i=0;i<tastes.size();i++){
    		tastes.get(i).setType("Straightbet");
    	}
        adapter = new Taste_adapter(tastes, getActivity());
        gridView1.setAdapter(adapter);
	}
	private void initUI(View v) {
		// The mode button is kept only as a label here and gets no click listener.
		textView1=(Button)v. findViewById(R.id.textzuofa);
		textView1.setText("单注");
		butkouwei=(Button)v. findViewById(R.id.Butkouwei);
		butkouwei.setVisibility(View.GONE);

		gridView1 = (GridView)v. findViewById(R.id.gridView1);
		gridView1.setOnItemClickListener(this);

		gridView2 = (GridView)v. findViewById(R.id.gridView2);
		gridView2.setOnItemClickListener(this);

		button2=(Button)v. findViewById(R.id.button2);
		button2.setOnClickListener(this);

		editText1=(EditText)v.findViewById(R.id.editText1);
		editText1.setVisibility(View.GONE);
	}
	@Override
	public void onItemClick(AdapterView<?> parents, View view, int position,
			long id) {
		if(parents == gridView1){
			boolean isban = false;
			for(int i =0;i<tastes2.size();i++){
				// A pick is a duplicate when its taste_no equals that of any entry already chosen.
				if(tastes.get((int) id).getTaste_no().equals(tastes2.get(i).getTaste_no()))	{
					isban=true;;
				}
			}
			if(isban){
				Toast.makeText(getActivity(), "此做法已选择", Toast.LENGTH_LONG).show();
			}else{
				// Ten entries is the cap; the eleventh distinct tap only shows a toast.
				if(tastes2.size()<10){
					tastes2.add(tastes.get((int) id));
					ShowGridView2();
				}else{
					Toast.makeText(getActivity(), "最多选择10种做法", Toast.LENGTH_LONG).show();
				}
			}
		}
		if(parents == gridView2){
			// Removes by index, then redraws gridView2 from the updated list.
			tastes2.remove((int)id);
			ShowGridView2();
		}
	}
	public void ShowGridView2(){
		adapter = new Taste_adapter(tastes2, getActivity());
		gridView2.setAdapter(adapter);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Reopening here keeps db usable if this instance is attached again after an earlier
		// onDestroy closed it.
		if (!db.isOpen()) {
			db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "down.db", null);
			sql1 = new sql(db);
		}
		interface1 = (Repast_MainActivity) activity;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		db.close();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button2://确定
				// Unlike the practice fragment, this does not check for a chosen dish before
				// sending.
				interface1.callbackFun_Straightbet(tastes2);
			break;
		default:break;
		}

	}
	@Override
	public void callbackFun_Pfragment(String item, List<bi_taste> bi_tastes) {
		// The passed list itself becomes the selection, so later adds and removes change the
		// caller's list.
		tastes2 = bi_tastes;
		adapter = new Taste_adapter(bi_tastes, getActivity());
        gridView2.setAdapter(adapter);
	}

}
