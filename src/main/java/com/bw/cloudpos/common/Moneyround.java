/*
 * Rounds a money string by the code in down_parameter.moneyround. Moneyhandle picks one helper per
 * code. Each helper parses a double, shifts it by a small offset, and formats it with
 * DecimalFormat, whose default half-even rounding the offset steers. Codes 0 and 5 return the
 * input unchanged. Any other code returns null, and a non-numeric amount throws
 * NumberFormatException.
 */
package com.bw.cloudpos.common;

import java.text.DecimalFormat;

public class Moneyround {
	
	//金额舍入处理
	public String Moneyhandle(String money){
		String newmoney = null;
		if("0".equals(down_parameter.moneyround)||"5".equals(down_parameter.moneyround)){  
			newmoney =  money;                             //保留2位小数(分)  
		}  
		if("1".equals(down_parameter.moneyround)){  
			newmoney =  round_dime(money); //四舍五入,舍去分    
		}  
		if("2".equals(down_parameter.moneyround)){  
			newmoney =  round_yuan(money); //四舍五入, 舍去角，分   
		}
		if("3".equals(down_parameter.moneyround)){
			newmoney =  rounding_penny(money);//直接舍去分
		}
		if("4".equals(down_parameter.moneyround)){
			newmoney =    rounding_dime(money);//直接舍去角，分
		}
		if("6".equals(down_parameter.moneyround)){  
			newmoney =  be_penny_enter_dime(money); //上舍入(角)  
		} 
		if("7".equals(down_parameter.moneyround)){  
			newmoney =  be_dime_enter_yuan(money); //上舍入(元) 
		}  
		if("8".equals(down_parameter.moneyround)){  
			newmoney =  be_dime_or_penny_yuan(money); //上舍入(元) 
		} 
		return newmoney;	
	}
	
	//四舍五入判断,舍弃1位(分)    
	private String round_dime(String s)   
	{  
	       Double db = Double.valueOf(s).doubleValue();  
	       
	       DecimalFormat m = new DecimalFormat("0.0");
	       // For example, 12.35 becomes 12.350001 and formats as 12.4, so halves go up.
	       String newValue = m.format(db+0.000001);
	       return newValue;  
	}    
	//四舍五入判断  舍弃2位(角,分)  
	private String round_yuan(String s)  
	{  
	       Double db = Double.valueOf(s).doubleValue();   
	   
	       DecimalFormat m = new DecimalFormat("0");
	       String newValue = m.format(db+0.000001);
	       return newValue;     
	}    
	//舍弃分，不进位，保留小数点后1位
	private String rounding_penny(String s)  
	{  
		   Double db = Double.valueOf(s).doubleValue();  
	       DecimalFormat m = new DecimalFormat("0.0");
	       
	       // 12.38 becomes 12.330001 and formats as 12.3, and 12.30 becomes 12.250001, also 12.3,
	       // so cents drop without carrying.
	       String newValue = m.format(db-0.049999);
	       return newValue; 
	}   
	//舍弃角，分，不进位，取整
	private String rounding_dime(String s)  
	{  
	       Double db = Double.valueOf(s).doubleValue();  
	       DecimalFormat m = new DecimalFormat("0");
	       // 12.99 becomes 12.490001 and formats as 12, so the fraction is cut off.
	       String newValue = m.format(db-0.499999);
	       return newValue; 
	} 
	

	//入处理舍弃分
	private String be_penny_enter_dime(String s)  
	{  
		   Double db = Double.valueOf(s).doubleValue();  
	       DecimalFormat m = new DecimalFormat("0.0");
	       // 12.31 becomes 12.350001 and formats as 12.4, but 12.30 becomes 12.340001 and stays
	       // 12.3.
	       String newValue = m.format(db+0.040001);
	       return newValue;
	}    
	//入处理舍弃角
	private String be_dime_enter_yuan(String s)  
	{  
	       Double db = Double.valueOf(s).doubleValue();  
	       DecimalFormat m = new DecimalFormat("0");
	       // Only tenths count here. 12.10 becomes 12.500001 and formats as 13, but 12.09 becomes
	       // 12.490001 and formats as 12.
	       String newValue = m.format(db+0.400001);
	       return newValue;
	}  
	//入处理舍弃角分(去除小数)
	private String be_dime_or_penny_yuan(String s)  
	{  
	       Double db = Double.valueOf(s).doubleValue();  
	       
	       DecimalFormat m = new DecimalFormat("0");
	       // Any fraction rounds up: 12.01 becomes 12.509999 and formats as 13, but 12.00 stays
	       // 12.
	       String newValue = m.format(db+0.499999);
	       return newValue; 
	}  	
}
