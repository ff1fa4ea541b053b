/*
 * Lets the user change the quantity of the item currently selected in the host activity.
 * onCreateView asks the host for that bi_item through Get_bi_item_Interface and feeds it to
 * callbackFun_Count, which shows the editor only for a non-null item without a vice item. The
 * button checks the typed value and sends the shown name and the number back through
 * Fragment_Interface. Both interfaces are set in onAttach, which must run before onCreateView.
 */
package com.bw.RepastFragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.Interface.CountFragment_Interface;
import com.bw.Interface.Fragment_Interface;
import com.bw.Interface.Get_bi_item_Interface;
import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.weiyunpos.repast.R;

public class CountFragment extends Fragment implements CountFragment_Interface
{
	private RelativeLayout RLayout;
	private TextView textName;
	private EditText edit_Name;
	private Button button1;
	private Fragment_Interface interface1;
	private Get_bi_item_Interface interface2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.repast_fragment_count, null);
		initUI(view);
		// Depends on interface2 having been set in onAttach.
		callbackFun_Count(interface2.callbackFun_getbiitem());
		return view;
	}

	private void initUI(View v)
	{
		textName = (TextView) v.findViewById(R.id.textName);
		edit_Name = (EditText) v.findViewById(R.id.edit_Name);
		RLayout = (RelativeLayout) v.findViewById(R.id.RLayout);

		button1 = (Button) v.findViewById(R.id.button1);
		button1.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{

				// An empty box or a lone "." is refused before Double.valueOf parses the text.
				if ("".equals(edit_Name.getText().toString())
						|| ".".equals(edit_Name.getText().toString()))
				{
					Toast.makeText(getActivity(), "输入不合法！", Toast.LENGTH_LONG)
							.show();
					return;
				}

				double number = Double.valueOf(edit_Name.getText().toString())
						- 0;
				// A quantity of zero is refused; any other value is parsed again and sent.
				if (number == 0)
				{
					Toast.makeText(getActivity(), "个数不能为零！", Toast.LENGTH_LONG)
							.show();
				}
				else
				{
					// The item is identified to the host by the name shown in textName.
					interface1.callbackFun_Count(
							textName.getText().toString(), Double
									.valueOf(edit_Name.getText().toString()));
				}
			}
		});
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		interface1 = (Fragment_Interface) ((Repast_MainActivity) activity);
		interface2 = (Get_bi_item_Interface) ((Repast_MainActivity) activity);
	}

	@Override
	public void callbackFun_Count(bi_item bi_item)
	{
		// 子菜不可改个数
		if (bi_item != null && bi_item.getViceItem() == null)
		{
			// The quantity is posted to the Thread handler, so the box is filled when that message
			// is handled rather than here.
			RLayout.setVisibility(View.VISIBLE);
			Log.i("bi_item", bi_item.toString());
			Log.i("edit_Name", bi_item.getNumber() + "");
			textName.setText(bi_item.getItem_name());
			Message msg = new Message();
			msg.obj = bi_item.getNumber();
			Thread.sendMessage(msg);
		}
		else
		{
			// The editor is hidden either way; the toast tells a missing selection apart from a
			// sub-dish.
			RLayout.setVisibility(View.GONE);
			if(bi_item == null){
				Toast.makeText(getActivity(), "请选择菜品", Toast.LENGTH_SHORT).show();
			}else if(bi_item.getViceItem()!=null){
				Toast.makeText(getActivity(),"子菜无法更改数量", Toast.LENGTH_SHORT).show();
			}
			
		}

	}

	/**
	 * Created with the no-arg constructor, so it runs on the looper of the thread that builds the
	 * fragment; it writes msg.obj as text into edit_Name.
	 */
	public Handler Thread = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			edit_Name.setText(msg.obj.toString());
		};
	};
}
