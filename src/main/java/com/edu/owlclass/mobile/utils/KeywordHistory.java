/*
 * Persists search keywords as one comma-joined preference string under HISTORY_KEY_WORD and
 * rebuilds a KeywordModel from it in the same order.
 */
package com.edu.owlclass.mobile.utils;

import android.text.TextUtils;

import com.edu.owlclass.mobile.data.KeywordModel;

import java.util.ArrayList;
import java.util.List;

public class KeywordHistory {
	public static void saveKeywords(List<String> keywords) {
		if (keywords == null) {
			keywords = new ArrayList<String>();
		}
		String keywordStr = "";

		for (String keyword : keywords) {
			// Empty keywords are dropped; a keyword containing a comma comes back as several
			// keywords after loading.
			if (TextUtils.isEmpty(keyword)) {
				continue;
			}
			if (TextUtils.isEmpty(keywordStr)) {
				keywordStr = keyword;
			} else {
				keywordStr += ("," + keyword);
			}
		}

		PreferenceHelper.getInstance().putString("HISTORY_KEY_WORD", keywordStr);
	}

	public static KeywordModel loadKeywords() {
		KeywordModel keywordModel = new KeywordModel();
		String keywordStr = PreferenceHelper.getInstance().getString("HISTORY_KEY_WORD", "");
		// A missing or cleared key yields an empty model.
		if (TextUtils.isEmpty(keywordStr)) {
			return keywordModel;
		}
		String[] keywords = keywordStr.split(",");
		for (String keyword : keywords) {
			if (TextUtils.isEmpty(keyword)) {
				continue;
			}
			keywordModel.add(keyword);
		}

		return keywordModel;
	}

	public static void clearKeywords() {
		PreferenceHelper.getInstance().remove("HISTORY_KEY_WORD");
	}
}
