/*
 * Returns true when type exactly equals any colon-separated entry, e.g. "a:b" with "b".
 */
package com.bw.cloudpos.common;

public class Jurisdiction {
	public boolean getjurisdiction(String jurisdictions,String type){
		
		boolean isjurisdiction = false;
		String[] jurisdiction = jurisdictions.split(":");
        for(int i=0;i<jurisdiction.length;i++){
			if(type.equals(jurisdiction[i])){
				isjurisdiction = true;
			}
        }
		return isjurisdiction;
		
	}
}
