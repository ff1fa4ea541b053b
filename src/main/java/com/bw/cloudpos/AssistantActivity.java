package com.bw.cloudpos;

import com.bw.RepastPosActivity.Repast_AssistantActivity;

/**
 * 零售的店员选择. Same screen as the restaurant's Repast_AssistantActivity; MainActivity reads the
 * chosen id under "nane_id" (request 3, result 101).
 */
public class AssistantActivity extends Repast_AssistantActivity {

	@Override
	protected String idKey() {
		return "nane_id";
	}
}
