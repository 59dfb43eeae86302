/*
 * Holds three lists side by side: GramPanchayatVo entries in GramPanchayat, RECVo entries in
 * ReliefCases and RJCVo entries in RejectedCases. Each getter returns null until its setter runs.
 */
package com.dordato.sampark.vo;

import java.util.ArrayList;

public class DataVo {

	private ArrayList<GramPanchayatVo> GramPanchayat;
	private ArrayList<RECVo> ReliefCases;
	private ArrayList<RJCVo> RejectedCases;

	public ArrayList<GramPanchayatVo> getGramPanchayat() {
		return GramPanchayat;
	}

	public void setGramPanchayat(ArrayList<GramPanchayatVo> gramPanchayat) {
		GramPanchayat = gramPanchayat;
	}

	/**
	 * Accessor names differ from field names here: getREC and setREC work on ReliefCases, and
	 * getRJC and setRJC work on RejectedCases.
	 */
	public ArrayList<RECVo> getREC() {
		return ReliefCases;
	}

	public void setREC(ArrayList<RECVo> rEC) {
		ReliefCases = rEC;
	}

	public ArrayList<RJCVo> getRJC() {
		return RejectedCases;
	}

	public void setRJC(ArrayList<RJCVo> rJC) {
		RejectedCases = rJC;
	}
}
