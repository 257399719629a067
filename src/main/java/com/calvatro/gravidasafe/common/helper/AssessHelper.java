package com.calvatro.gravidasafe.common.helper;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.enums.AssessType;

/**
 * 评估等级对应的颜色（头像描边）。
 */
public class AssessHelper {

    public static int assessResourceId(AssessType assess) {
        if (assess == null) {
            return R.color.assess_none;
        }
        switch (assess) {
            case GREEN:
                return R.color.assess_green;
            case YELLOW:
                return R.color.assess_yellow;
            case ORANGE:
                return R.color.assess_orange;
            case RED:
                return R.color.assess_red;
            default:
                return R.color.assess_violet;
        }
    }
}
