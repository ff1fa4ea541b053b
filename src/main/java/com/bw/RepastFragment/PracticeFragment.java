/*
 * Lets the user pick up to ten preparation or taste entries for the dish whose id is in
 * Repast_MainActivity.GetItmeId, using rows from bi_taste in down.db. gridView1 shows candidates
 * and gridView2 shows the picks, held in tastes2. A tap in gridView1 adds the entry and a tap in
 * gridView2 removes it; the confirm button hands tastes2 to the activity through
 * callbackFun_Practice. Candidates are the dish's own bi_itemtaste entries if it has any,
 * otherwise every type '01' entry; the 口味 button swaps in the type '02' list. ISIS records which
 * list gridView1 is showing, so taps read the right one.
 */
package com.bw.RepastFragment;

import android.app.Activity;
import android.app.Fragment;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
 *	作法窗口 Fragment
 */
public class PracticeFragment extends Fragment implements AdapterView.OnItemClickListener, PFragment_Interface, View.OnClickListener {

	/**
	 * Opened on down.db when the instance is constructed, closed in onDestroy, and reopened by
	 * onCreate if it is found closed; all queries go through sql1.
	 */
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH+"/"+"down.db",null);
	private sql sql1 = new sql(db);

	/**
	 * Mode-1 candidates, loaded by callbackFun_Pfragment and replaced on every keystroke in the
	 * search box.
	 */
	private List<bi_taste> tastes;
	/**
	 * Current picks shown in gridView2; taps can add at most ten entries, and
	 * callbackFun_Pfragment may swap in a list from outside.
	 */
	private List<bi_taste> tastes2;
	/**
	 * Type '02' entries loaded by Getkouwei; onItemClick reads it only while ISIS is 2.
	 */
	private List<bi_taste> tastes3;

	private GridView gridView1;
	private GridView gridView2;

	private Taste_adapter adapter;
	/**
	 * 1 means gridView1 shows tastes and 2 means it shows tastes3.
	 */
	private int ISIS = 1;
	private Fragment_Interface interface1;

	private EditText editText1;
	/**
	 * Item id used in the filter queries, set by callbackFun_Pfragment.
	 */
	private String items="0";
	private Button Butkouwei;
	private Button Buttonconfirm;
	private Button textzuofa;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.repast_fragment_practice, null);
		initUI(v);
		// Runs after initUI because it fills gridView1 and gridView2; passing null leaves the
		// selection empty.
		callbackFun_Pfragment(Repast_MainActivity.GetItmeId,null);
		return v;
	}

	private void initUI(View v) {

		gridView1 = (GridView)v. findViewById(R.id.gridView1);
		gridView1.setOnItemClickListener(this);

		gridView2 = (GridView)v. findViewById(R.id.gridView2);
		gridView2.setOnItemClickListener(this);

		Buttonconfirm=(Button)v. findViewById(R.id.button2);
		Buttonconfirm.setOnClickListener(this);
		textzuofa=(Button)v. findViewById(R.id.textzuofa);
		textzuofa.setOnClickListener(this);
		Butkouwei=(Button)v. findViewById(R.id.Butkouwei);
		// Grey marks the inactive tab and btn_numkey_bg2 the active one, so the view opens with 作法
		// active.
		Butkouwei.setBackgroundColor(getResources().getColor(R.color.pinkgray));
		Butkouwei.setOnClickListener(this);

		editText1=(EditText)v.findViewById(R.id.editText1);

		editText1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The count query inserts items unquoted (item_id=%s), so an empty id is replaced
				// by 0 to keep the statement complete.
				if(items.equals("")){
					items="0";
				}
                String StrGetitemtaste = String.format("select count(*) from bi_itemtaste where  softid='%s' and item_id=%s", WelcomeActivity.SOFTID,items);
				String StrBiTaste;
                // A count of 0 means the dish has no entries of its own. Either query keeps rows
                // whose taste_no or py_code contains the typed text, with single quotes doubled so
                // the text stays inside the SQL literal: typing a'b gives like '%a''b%'.
                if(sql1.jh_count(StrGetitemtaste)==0)
                {
                	//所有做法
                    StrBiTaste = String.format("select * from bi_taste where softid='%s' and taste_type='01' and (taste_no like '%s' or py_code like '%s')", WelcomeActivity.SOFTID, "%" + editText1.getText().toString().replace("'", "''") + "%", "%" + editText1.getText().toString().replace("'", "''") + "%");
                }
                else
                {
                	//单品做法
                    StrBiTaste = String.format("select * from bi_taste where softid='%s' and taste_no IN(select taste_no from bi_itemtaste where  softid='%s' and item_id='%s') and (taste_no like '%s' or py_code like '%s')", WelcomeActivity.SOFTID, WelcomeActivity.SOFTID, items,"%" + editText1.getText().toString().replace("'", "''") + "%", "%" + editText1.getText().toString().replace("'", "''") + "%");

                }
            	// This list is replaced on every keystroke and shown in gridView1, so the
            	// grid switches to mode 1 (作法), where a tap reads this list.
            	ISIS = 1;
            	// Searching always lands in mode 1, so the tab highlights are moved back to 作法.
            	textzuofa.setBackgroundResource(R.drawable.btn_numkey_bg2);
            	Butkouwei.setBackgroundColor(getResources().getColor(R.color.pinkgray));
            	tastes = sql1.Get_Bi_Taste(StrBiTaste);
                adapter = new Taste_adapter(tastes, getActivity());
                gridView1.setAdapter(adapter);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * The list index is taken from id rather than position, so it relies on what Taste_adapter
	 * reports as each item's id.
	 */
	@Override
	public void onItemClick(AdapterView<?> parents, View view, int position,
			long id) {
		if(parents == gridView1){

			// A pick counts as a duplicate when its taste_no equals that of any entry already in
			// tastes2; a duplicate only shows a toast.
			boolean isban = false;
			for(int i =0;i<tastes2.size();i++){

				if(ISIS==1){
					if(tastes.get((int) id).getTaste_no().equals(tastes2.get(i).getTaste_no()))	isban=true;;
				}else if(ISIS==2){
					if(tastes3.get((int) id).getTaste_no().equals(tastes2.get(i).getTaste_no()))	isban=true;;
				}
			}
			if(isban){
				Toast.makeText(getActivity(), "此做法/口味已选择", Toast.LENGTH_LONG).show();
			}else{
				// With ten entries already chosen, the next tap is refused with a toast.
				if(tastes2.size()<10){
					if(ISIS==1){
						tastes2.add(tastes.get((int) id));
					}else if(ISIS==2){
						// Only mode-2 entries are retagged "tastes"; the setType call changes the
						// object held in tastes3 as well.
						tastes3.get((int) id).setType("tastes");
						tastes2.add(tastes3.get((int) id));
					}
					ShowGridView2();
				}else{
					Toast.makeText(getActivity(), "最多选择10种做法", Toast.LENGTH_LONG).show();
				}
			}
		}
		if(parents == gridView2){
			// The tapped entry is removed by index, and gridView2 is rebuilt so the grid matches
			// the list.
			tastes2.remove((int)id);
			ShowGridView2();
		}
	}
	public void ShowGridView2(){
		// Redraws by binding a new adapter over tastes2 rather than updating the old one.
		adapter = new Taste_adapter(tastes2, getActivity());
		gridView2.setAdapter(adapter);
	}

	/**
	 * Resets the fragment for a new dish: back to mode 1, the item id stored, and the selection
	 * cleared before any preset is applied.
	 */
	@Override
	public void callbackFun_Pfragment(String item, List<bi_taste> bi_tastes) {
		ISIS = 1;
		items =item;
		tastes2 = new ArrayList<>();

		// Tests the activity's current id rather than the item argument, so the two must match for
		// the right list to load.
		if(!Repast_MainActivity.GetItmeId.equals(""))
		{
            String StrGetitemtaste = String.format("select count(*) from bi_itemtaste where  softid='%s' and item_id=%s", WelcomeActivity.SOFTID,item);
    		String StrBiTaste;
            if(sql1.jh_count(StrGetitemtaste)==0)
            {
            	//所有做法
                StrBiTaste = String.format("select * from bi_taste where softid='%s' and taste_type='01'", WelcomeActivity.SOFTID);
            }
            else
            {
            	//单品做法
                StrBiTaste = String.format("select * from bi_taste where softid='%s' and taste_no IN(select taste_no from bi_itemtaste where  softid='%s' and item_id='%s')", WelcomeActivity.SOFTID, WelcomeActivity.SOFTID, item);
            }
        	tastes = sql1.Get_Bi_Taste(StrBiTaste);
            adapter = new Taste_adapter(tastes, getActivity());
            gridView1.setAdapter(adapter);
		}else{
			Toast.makeText(getActivity(), "请选择菜品", Toast.LENGTH_LONG).show();
		}
		// Applied after the empty-dish branch, so a preset selection still appears when no dish is
		// chosen; the passed list itself becomes tastes2, and later taps change it.
		if(bi_tastes!=null)	tastes2 = bi_tastes;
		ShowGridView2();
	}

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		//获取Activity传递过来的值
		interface1 = (Repast_MainActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!db.isOpen()) {
			db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH+"/"+"down.db",null);
			sql1 = new sql(db);
		}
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
			if(Repast_MainActivity.GetItmeId.equals("")){
				Toast.makeText(getActivity(), "请选择菜品", Toast.LENGTH_LONG).show();
			}else{
				// Only sent when a dish is chosen; with no dish the user gets a toast instead.
				interface1.callbackFun_Practice(tastes2);
			}
			break;

		case R.id.textzuofa://作法
				ISIS = 1;
				if(Repast_MainActivity.GetItmeId.equals("")){
					Toast.makeText(getActivity(), "请选择菜品", Toast.LENGTH_LONG).show();
				}else{
					// Shows whatever tastes last held, which may be a search result rather than
					// the full list.
					adapter = new Taste_adapter(tastes, getActivity());
					gridView1.setAdapter(adapter);
				}
				textzuofa.setBackgroundResource(R.drawable.btn_numkey_bg2);
				Butkouwei.setBackgroundColor(getResources().getColor(R.color.pinkgray));
			break;
		case R.id.Butkouwei://口味
			ISIS = 2;
			// Type '02' rows are reloaded on every press, for all dishes and without the search
			// text.
			Getkouwei();
			Butkouwei.setBackgroundResource(R.drawable.btn_numkey_bg2);
			textzuofa.setBackgroundColor(getResources().getColor(R.color.pinkgray));
			break;
		default:
			break;
		}
	}
	public void Getkouwei() {
		String strkouwei=String.format("select * from bi_taste where softid='%s' and taste_type='02'", WelcomeActivity.SOFTID);
		tastes3=sql1.Get_Bi_Taste(strkouwei);
		adapter = new Taste_adapter(tastes3, getActivity());
		gridView1.setAdapter(adapter);
	}

}
