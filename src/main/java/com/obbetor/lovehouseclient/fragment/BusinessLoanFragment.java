/*
 * A commercial-loan mortgage calculator screen. The user picks a financed ratio, a term and a rate
 * from three popup lists, and types either unit price and area or a loan total. Tapping the start
 * image checks the inputs and opens a dialog with equal-installment or equal-principal results.
 * The popup pickers share one item listener: a tap on a picker row first stores which picker is
 * open in index, and the later onItemClick uses that value to route the chosen text to setChoice.
 * The choices are kept in fields (discountRatio, mouth, rateText, dengeIn, loanMode), and
 * resultDialog reads them when the results are computed.
 */
package com.obbetor.lovehouseclient.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.spiner.AbstractSpinerAdapter;
import com.obbetor.lovehouseclient.spiner.CustemObject;
import com.obbetor.lovehouseclient.spiner.CustemSpinerAdapter;
import com.obbetor.lovehouseclient.spiner.SpinerPopWindow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lint's ValidFragment check is suppressed because the class also has a constructor that takes
 * arguments.
 */
@SuppressLint("ValidFragment")
public class BusinessLoanFragment extends Fragment implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		AbstractSpinerAdapter.IOnItemSelectListener {
	private RadioGroup business_radioGroup1, business_radioGroup2;
	private RadioButton business_radioGroup1_btn1, business_radioGroup1_btn2,
			business_radioGroup2_btn1, business_radioGroup2_btn2;
	private RelativeLayout rl_rewrite;
	private EditText danjia_ed = null;
	private EditText mianji_ed = null;
	private ImageView strat_iv = null;
	private LinearLayout zongeLayout = null, mianjiLayout = null,
			danjiaLayout = null, jiecheng;
	private EditText business_loan_date_edt, business_loan_price_edt,
			business_loan_area_edt, business_loan_rate_edt;
	private RelativeLayout jieceng_rl, jienian_rl, daikuanlilv;
	private TextView jiecheng_tv, jienian_tv, daikuanlilve_tv;
	// 0：等额本息，1：等额本金
	private int dengeIn = 0;
	// 0：按单价和面积计算，1：按贷款总额计算
	private int loanMode = 0;
	/**
	 * Fraction of price times area that is financed, set by setLoanRatio, for example 0.8 for
	 * "8成". It stays 0.0 until a ratio is picked.
	 */
	private double discountRatio;
	private TextView rateText = null;

	/**
	 * Maps a ratio label to discountRatio. A label that matches no branch leaves the previous
	 * value unchanged.
	 */
	public void setLoanRatio(String hh) {
		if (hh.equals("9成"))
			discountRatio = 0.9;
		else if (hh.equals("8成"))
			discountRatio = 0.8;
		else if (hh.equals("7成"))
			discountRatio = 0.7;
		else if (hh.equals("6成"))
			discountRatio = 0.6;
		else if (hh.equals("5成"))
			discountRatio = 0.5;
		else if (hh.equals("4成"))
			discountRatio = 0.4;
		else if (hh.equals("3成"))
			discountRatio = 0.3;
		else if (hh.equals("2成"))
			discountRatio = 0.2;
	}

	private Activity activity;

	public BusinessLoanFragment() {
	}

	/**
	 * Casts the context, so passing a Context that is not an Activity throws ClassCastException.
	 */
	public BusinessLoanFragment(Context context) {
		this.activity = (Activity) context;
	}

	private AbstractSpinerAdapter mAdapter, mAdapter2, mAdapter3;
	private SpinerPopWindow mSpinerPopWindow, mSpinerPopWindow2,
			mSpinerPopWindow3;
	/**
	 * Each list holds one map whose keys 0..n-1 give the display order. initView flattens these
	 * maps into nameList1..3.
	 */
	private List<HashMap<Integer, String>> jcList = new ArrayList<HashMap<Integer, String>>();
	private HashMap<Integer, String> jchashMap = new HashMap<Integer, String>();
	private List<HashMap<Integer, String>> jnList = new ArrayList<HashMap<Integer, String>>();
	private HashMap<Integer, String> jnhashMap = new HashMap<Integer, String>();
	private List<HashMap<Integer, String>> llList = new ArrayList<HashMap<Integer, String>>();
	private HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
	private List<CustemObject> nameList1 = new ArrayList<CustemObject>();
	private List<CustemObject> nameList2 = new ArrayList<CustemObject>();
	private List<CustemObject> nameList3 = new ArrayList<CustemObject>();

	private EditText daikuan_ed = null;
	/**
	 * Which popup was opened last: 0 is the ratio, 1 the term, 2 the rate. onItemClick reads it to
	 * know which list the tapped position refers to.
	 */
	private int index = 0;
	/**
	 * Number of monthly periods, set by setLoanMonths, for example 240 for the 20-year entry. It
	 * stays 0 until a term is chosen.
	 */
	private int mouth = 0;

	/**
	 * The popup is widened to span the label plus its row, then anchored under the label.
	 */
	private void showSpinWindow() {
		mSpinerPopWindow.setWidth(jiecheng_tv.getWidth() + jieceng_rl.getWidth());
		mSpinerPopWindow.showAsDropDown(jiecheng_tv);
	}

	private void showSpinWindow2() {
		mSpinerPopWindow2.setWidth(jienian_tv.getWidth() + jienian_rl.getWidth());
		mSpinerPopWindow2.showAsDropDown(jienian_tv);
	}

	private void showSpinWindow3() {
		mSpinerPopWindow3.setWidth(daikuanlilve_tv.getWidth() + daikuanlilv.getWidth());
		mSpinerPopWindow3.showAsDropDown(daikuanlilve_tv);
	}

	View Layout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Layout = inflater.inflate(R.layout.business_loan_fragment, container,
				false);
		initView(Layout);
		return Layout;
	}

	/**
	 * Binds the views and listeners, then builds the three picker adapters from the label maps.
	 */
	private void initView(View view) {
		daikuan_ed = (EditText) view.findViewById(R.id.daikuan_ed);
		rateText = (TextView) view.findViewById(R.id.bfb);
		jiecheng_tv = (TextView) view.findViewById(R.id.jiecheng_tv);
		jienian_tv = (TextView) view.findViewById(R.id.jienian_tv);
		daikuanlilve_tv = (TextView) view.findViewById(R.id.daikuanlilve_tv);
		jieceng_rl = (RelativeLayout) view.findViewById(R.id.jieceng_rl);
		jienian_rl = (RelativeLayout) view.findViewById(R.id.jienian_rl);
		daikuanlilv = (RelativeLayout) view.findViewById(R.id.daikuanlilv);
		jieceng_rl.setOnClickListener(this);
		jienian_rl.setOnClickListener(this);
		daikuanlilv.setOnClickListener(this);
		jiecheng = (LinearLayout) view.findViewById(R.id.jiecheng);
		zongeLayout = (LinearLayout) view.findViewById(R.id.zonge);
		mianjiLayout = (LinearLayout) view.findViewById(R.id.mianji);
		danjiaLayout = (LinearLayout) view.findViewById(R.id.danjia);
		strat_iv = (ImageView) view.findViewById(R.id.strat_iv);
		strat_iv.setOnClickListener(this);
		business_radioGroup1 = (RadioGroup) view
				.findViewById(R.id.business_radioGroup1);
		business_radioGroup1.setOnCheckedChangeListener(this);
		business_radioGroup1_btn1 = (RadioButton) view
				.findViewById(R.id.business_radioGroup1_btn1);
		business_radioGroup1_btn2 = (RadioButton) view
				.findViewById(R.id.business_radioGroup1_btn2);
		rl_rewrite = (RelativeLayout) view.findViewById(R.id.rl_rewrite);
		rl_rewrite.setOnClickListener(this);
		business_radioGroup2 = (RadioGroup) view
				.findViewById(R.id.business_radioGroup2);
		business_radioGroup2.setOnCheckedChangeListener(this);
		business_radioGroup2_btn1 = (RadioButton) view
				.findViewById(R.id.business_radioGroup2_btn1);
		business_radioGroup2_btn2 = (RadioButton) view
				.findViewById(R.id.business_radioGroup2_btn2);
		danjia_ed = (EditText) view.findViewById(R.id.danjia_ed);
		mianji_ed = (EditText) view.findViewById(R.id.mianji_ed);

		// The lists are cleared so a recreated view does not append duplicate entries. The maps
		// reuse the same keys, so they are overwritten rather than grown.
		jcList.clear();
		jnList.clear();
		llList.clear();
		nameList1.clear();
		nameList2.clear();
		nameList3.clear();
		jchashMap.put(0, "9成");
		jchashMap.put(1, "8成");
		jchashMap.put(2, "7成");
		jchashMap.put(3, "6成");
		jchashMap.put(4, "5成");
		jchashMap.put(5, "4成");
		jchashMap.put(6, "3成");
		jchashMap.put(7, "2成");
		jcList.add(jchashMap);

		jnhashMap.put(0, "5年（60期）");
		jnhashMap.put(1, "10年（120期）");
		jnhashMap.put(2, "15年（180期）");
		jnhashMap.put(3, "20年（240期）");
		jnhashMap.put(4, "25年（300期）");
		jnhashMap.put(5, "30年（360期）");
		jnList.add(jnhashMap);

		hashMap.put(0, "最新基准利率（1.1倍）");
		hashMap.put(1, "最新基准利率（85折）");
		hashMap.put(2, "最新基准利率（7折）");
		hashMap.put(3, "最新基准利率");
		llList.add(hashMap);

		// Reading get(j) for j from 0 to size-1 copies the labels in key order, so nameList1
		// position 0 is "9成".
		for (int i = 0; i < jcList.size(); i++) {
			for (int j = 0; j < jcList.get(i).size(); j++) {
				CustemObject abean = new CustemObject();
				abean.data = jcList.get(i).get(j);
				nameList1.add(abean);
			}
		}
		mAdapter = new CustemSpinerAdapter(getActivity());
		mAdapter.refreshData(nameList1, 0);
		// 初始化弹出条
		mSpinerPopWindow = new SpinerPopWindow(getActivity());
		mSpinerPopWindow.setAdatper(mAdapter);
		mSpinerPopWindow.setItemListener(this);

		for (int i = 0; i < jnList.size(); i++) {
			for (int j = 0; j < jnList.get(i).size(); j++) {
				CustemObject abean = new CustemObject();
				abean.data = jnList.get(i).get(j);
				nameList2.add(abean);
			}
		}
		mAdapter2 = new CustemSpinerAdapter(getActivity());
		mAdapter2.refreshData(nameList2, 0);
		// 初始化弹出条
		mSpinerPopWindow2 = new SpinerPopWindow(getActivity());
		mSpinerPopWindow2.setAdatper(mAdapter2);
		mSpinerPopWindow2.setItemListener(this);

		for (int i = 0; i < llList.size(); i++) {
			for (int j = 0; j < llList.get(i).size(); j++) {
				CustemObject abean = new CustemObject();
				abean.data = llList.get(i).get(j);
				nameList3.add(abean);
			}
		}
		mAdapter3 = new CustemSpinerAdapter(getActivity());
		mAdapter3.refreshData(nameList3, 0);
		// 初始化弹出条
		mSpinerPopWindow3 = new SpinerPopWindow(getActivity());
		mSpinerPopWindow3.setAdatper(mAdapter3);
		mSpinerPopWindow3.setItemListener(this);

	}

	/**
	 * The index parameter is the repayment method (dengeIn), not the popup field of the same name:
	 * 0 is equal installment, 1 is equal principal.
	 */
	public void resultDialog(int index) {
		final Dialog dialog = new Dialog(getActivity(),
				R.style.MenuDialogStyle);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.jijiaqi);
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager m = getActivity().getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		p.height = (int) (d.getHeight() * 0.6); // 高度设置为屏幕的0.6
		p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		// The size is applied after show(), once the dialog window exists, giving 80% of the
		// screen width and 60% of its height.
		dialog.onWindowAttributesChanged(p);
		TextView jijiaqi = (TextView) window.findViewById(R.id.jijiaqi);
		TextView jijiaqi2 = (TextView) window.findViewById(R.id.jijiaqi2);
		DecimalFormat df = new DecimalFormat("0.00");
		// Mode 1 takes the loan total directly. Both branches share the same formulas, and the
		// annual percentage is divided by 1200 to get a monthly fraction: 5.4 becomes 0.0045.
		if (loanMode == 1) {
			Double zonge = Double.parseDouble(daikuan_ed.getText()
					.toString());
			Double ssDouble = Double.parseDouble(rateText.getText()
					.toString());
			// (1+r)^n. With r = 0.0045 and n = 240 this is about 2.9376.
			Double qishuDouble = Math.pow(1 + ssDouble / 1200, mouth);
			Double chushuDouble = Math.pow(1 + ssDouble / 1200, mouth);
			// Numerator of the annuity payment P·r·(1+r)^n. For P = 1,000,000 this is about 4500 ×
			// 2.9376.
			Double aaLong = zonge * ssDouble * qishuDouble / 1200;
			Double aaLong2 = chushuDouble - 1;
			// Equal principal in the first month is principal/n plus a full month's interest:
			// 1,000,000/240 + 4500 ≈ 8666.67.
			Double aaDouble3 = zonge / mouth + zonge * ssDouble / 1200;
			Double aaDouble4 = zonge * ssDouble / 1200;
			// Total interest is the payment times n minus the principal: about 6822.45 × 240 −
			// 1,000,000 ≈ 637,388.
			Double aaDouble5 = aaLong / aaLong2 * mouth - zonge;
			if (index == 0) {
				// Payment = numerator / ((1+r)^n − 1). The example gives about 6822.45 per month.
				jijiaqi.setText("每月月供额："
						+ df.format(aaLong.doubleValue()
								/ aaLong2.doubleValue()) + "元");
				jijiaqi2.setVisibility(View.VISIBLE);
				jijiaqi2.setText("总利息：" + df.format(aaDouble5) + "元");
			} else {
				jijiaqi2.setVisibility(View.VISIBLE);
				jijiaqi.setText("首月还款额为：" + df.format(aaDouble3) + "元");
				jijiaqi2.setText("首月贷款利息：" + df.format(aaDouble4) + "元");
			}
		} else {
			// In mode 0 the loan amount is price × ratio × area. For example, 20000 × 0.8 × 100 =
			// 1,600,000.
			double zonge = (Double.parseDouble(danjia_ed.getText()
					.toString())
					* discountRatio * Double.parseDouble(mianji_ed.getText()
					.toString()))
					;
			Double ssDouble = Double.parseDouble(rateText.getText()
					.toString());
			Double qishuDouble = Math.pow(1 + ssDouble / 1200, mouth);
			Double aaDouble1 = ssDouble * zonge * qishuDouble / 1200;
			Double chushuDouble = Math.pow(1 + ssDouble / 1200, mouth);
			Double aaDouble2 = chushuDouble - 1;
			Double aaDouble3 = zonge / mouth + zonge * ssDouble / 1200;
			Double aaDouble4 = zonge * ssDouble / 1200;
			Double aaDouble5 = aaDouble1 / aaDouble2 * mouth - zonge;
			// Same output as mode 1, only with the amount derived from price and area.
			if (index == 0) {
				jijiaqi.setText("每月月供额："
						+ df.format(aaDouble1.doubleValue()
								/ aaDouble2.doubleValue()) + "元");
				jijiaqi2.setVisibility(View.VISIBLE);
				jijiaqi2.setText("总利息：" + df.format(aaDouble5) + "元");
			} else {
				jijiaqi2.setVisibility(View.VISIBLE);
				jijiaqi.setText("首月还款额为：" + df.format(aaDouble3) + "元");
				jijiaqi2.setText("首月贷款利息：" + df.format(aaDouble4) + "元");
			}
		}
		// Tapping this layout is the only dismissal path shown, because touches outside the dialog
		// are disabled above.
		LinearLayout pointAnim = (LinearLayout) window
				.findViewById(R.id.truell);
		pointAnim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jieceng_rl:
			showSpinWindow();
			// The index is set after the popup is shown. That is enough, because the item tap that
			// reads it comes later.
			index = 0;
			break;
		case R.id.jienian_rl:
			showSpinWindow2();
			index = 1;
			break;
		case R.id.daikuanlilv:
			showSpinWindow3();
			index = 2;
			break;
		case R.id.strat_iv:
			// Mode 1 does not require a ratio, since discountRatio is used only in the
			// price-and-area formula.
			if (loanMode == 1) {
				// The pattern accepts "12", "12.", "12.5" and ".5". It rejects empty text, signs
				// and exponents, so parseDouble in resultDialog receives a plain decimal.
				if (daikuan_ed.getText().toString().trim().matches("\\d+\\.?\\d*|\\.\\d+")) {
					if(jienian_tv.getText().toString().length()!=0){
						// A non-empty rate label is taken as proof that setRate has already filled
						// rateText, which resultDialog parses.
						if(daikuanlilve_tv.getText().toString().length()!=0){
							resultDialog(dengeIn);
						}else{
							Toast.makeText(getActivity(), "请选择贷款利率", Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(getActivity(), "请选择揭年数", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getActivity(), "请填写贷款总额", Toast.LENGTH_SHORT).show();
				}
			} else if (loanMode == 0) {
				if (danjia_ed.getText().toString().trim().matches("\\d+\\.?\\d*|\\.\\d+")) {
					if (mianji_ed.getText().toString().trim().matches("\\d+\\.?\\d*|\\.\\d+")) {
						if (jiecheng_tv.getText().toString().length() != 0) {
							if (jienian_tv.getText().toString().length() != 0) {
								if (daikuanlilve_tv.getText().toString().length() != 0) {
									resultDialog(dengeIn);
								} else {
									Toast.makeText(getActivity(), "请选择贷款利率", Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(getActivity(), "请选择揭年数", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(getActivity(), "请选择揭成数", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getActivity(), "请输入面积", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getActivity(), "请输入单价", Toast.LENGTH_SHORT).show();
				}

			}
			break;
		// Only the texts are cleared. discountRatio and mouth keep their old values, but the empty
		// labels block calculation until new choices are made.
		case R.id.rl_rewrite:
			danjia_ed.setText("");
			mianji_ed.setText("");
			jiecheng_tv.setText("");
			jienian_tv.setText("");
			daikuanlilve_tv.setText("");
			rateText.setText("");
			daikuan_ed.setText("");
			break;
		default:
			break;
		}
	}

	/**
	 * Maps a term label to a month count. A label that matches no branch leaves mouth unchanged.
	 */
	public void setLoanMonths(String hh) {
		if (hh.equals("5年（60期）"))
			mouth = 60;
		else if (hh.equals("10年（120期）"))
			mouth = 120;
		else if (hh.equals("15年（180期）"))
			mouth = 180;
		else if (hh.equals("20年（240期）"))
			mouth = 240;
		else if (hh.equals("25年（300期）"))
			mouth = 300;
		else if (hh.equals("30年（360期）"))
			mouth = 360;
	}

	/**
	 * Writes the annual percentage for the chosen rate label into rateText, which is the value
	 * resultDialog parses.
	 */
	public void setRate(String hh) {
		if (hh.equals("最新基准利率（1.1倍）"))
			rateText.setText("5.94");
		else if (hh.equals("最新基准利率（85折）"))
			rateText.setText("4.59");
		else if (hh.equals("最新基准利率（7折）"))
			rateText.setText("3.78");
		else if (hh.equals("最新基准利率"))
			rateText.setText("5.4");
	}

	/**
	 * Both radio groups use this listener and are told apart by the checked button id. The group 2
	 * buttons switch between the price-and-area inputs and the total input and set loanMode; the
	 * group 1 buttons set dengeIn.
	 */
	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		if (arg1 == business_radioGroup2_btn1.getId()) {
			jiecheng.setVisibility(View.VISIBLE);
			zongeLayout.setVisibility(View.GONE);
			mianjiLayout.setVisibility(View.VISIBLE);
			danjiaLayout.setVisibility(View.VISIBLE);
			loanMode = 0;
		} else if (arg1 == business_radioGroup2_btn2.getId()) {
			jiecheng.setVisibility(View.GONE);
			zongeLayout.setVisibility(View.VISIBLE);
			mianjiLayout.setVisibility(View.GONE);
			danjiaLayout.setVisibility(View.GONE);
			loanMode = 1;
		} else if (arg1 == business_radioGroup1_btn1.getId()) {
			dengeIn = 0;
		} else if (arg1 == business_radioGroup1_btn2.getId()) {
			dengeIn = 1;
		}
	}

	/**
	 * Takes the entry at pos from the list chosen by index, shows its toString text in the
	 * matching label, and passes the same text to the setter that converts it into state.
	 */
	private void setChoice(int pos, int index) {
		switch (index) {
		case 0:
			if (pos >= 0 && pos <= nameList1.size()) {
				CustemObject value = nameList1.get(pos);
				jiecheng_tv.setText(value.toString());
				setLoanRatio(value.toString());
			}
			break;
		case 1:
			if (pos >= 0 && pos <= nameList2.size()) {
				CustemObject value = nameList2.get(pos);
				jienian_tv.setText(value.toString());
				setLoanMonths(value.toString());
			}
			break;
		case 2:
			if (pos >= 0 && pos <= nameList3.size()) {
				CustemObject value = nameList3.get(pos);
				daikuanlilve_tv.setText(value.toString());
				setRate(value.toString());
			}
			break;
		}
	}

	/**
	 * The popup reports only a position, so the index saved when the popup was opened selects
	 * which list it refers to.
	 */
	@Override
	public void onItemClick(int pos) {
		setChoice(pos,index);
	}

}
