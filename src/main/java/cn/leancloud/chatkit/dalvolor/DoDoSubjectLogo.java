/*
 * Builds, once at class load, a lookup from subject names to drawable resource ids used as subject
 * icons. Several names share one icon, so the map is many-to-one and an icon id cannot lead back
 * to a single name. As a TreeMap it orders keys by String comparison. Its get returns null for a
 * name that is not listed and throws NullPointerException for a null name.
 */
package cn.leancloud.chatkit.dalvolor;

import cn.leancloud.chatkit.R;

import java.util.Map;
import java.util.TreeMap;

public class DoDoSubjectLogo {
    /**
     * The field is public and not final, so any code can replace or change this shared map.
     */
    public static Map<String, Integer> SUBJECT_ID_LOGO = null;

    static {
        SUBJECT_ID_LOGO = new TreeMap<>();
        SUBJECT_ID_LOGO.put("地理", R.drawable.im_icon_dili);
        SUBJECT_ID_LOGO.put("法制", R.drawable.im_icon_fz);
        SUBJECT_ID_LOGO.put("化学", R.drawable.im_icon_hx);
        SUBJECT_ID_LOGO.put("健康", R.drawable.im_icon_jk);
        SUBJECT_ID_LOGO.put("科学", R.drawable.im_icon_kx);
        SUBJECT_ID_LOGO.put("劳动", R.drawable.im_icon_ld);
        SUBJECT_ID_LOGO.put("历史", R.drawable.im_icon_ls);
        SUBJECT_ID_LOGO.put("美术", R.drawable.im_icon_mx);
        SUBJECT_ID_LOGO.put("艺术", R.drawable.im_icon_mx);
        SUBJECT_ID_LOGO.put("历史与社会", R.drawable.im_icon_ls);
        SUBJECT_ID_LOGO.put("思想品德", R.drawable.im_icon_pd);
        SUBJECT_ID_LOGO.put("品德与社会", R.drawable.im_icon_pd);
        SUBJECT_ID_LOGO.put("品德与生活", R.drawable.im_icon_pd);
        SUBJECT_ID_LOGO.put("综合实践课", R.drawable.im_icon_shsj);
        SUBJECT_ID_LOGO.put("生命安全", R.drawable.im_icon_smaq);
        SUBJECT_ID_LOGO.put("生物", R.drawable.im_icon_sw);
        SUBJECT_ID_LOGO.put("数学", R.drawable.im_icon_sx);
        SUBJECT_ID_LOGO.put("思想政治", R.drawable.im_icon_sxzz);
        SUBJECT_ID_LOGO.put("体育", R.drawable.im_icon_ty);
        SUBJECT_ID_LOGO.put("体育与健康", R.drawable.im_icon_ty);
        SUBJECT_ID_LOGO.put("物理", R.drawable.im_icon_wili);
        SUBJECT_ID_LOGO.put("日语", R.drawable.im_icon_wy);
        SUBJECT_ID_LOGO.put("俄语", R.drawable.im_icon_wy);
        SUBJECT_ID_LOGO.put("英语", R.drawable.im_icon_wy);
        SUBJECT_ID_LOGO.put("心理健康", R.drawable.im_icon_xljk);
        SUBJECT_ID_LOGO.put("信息与技术", R.drawable.im_icon_xxjs);
        SUBJECT_ID_LOGO.put("语文", R.drawable.im_icon_yuwen);
        SUBJECT_ID_LOGO.put("音乐", R.drawable.im_icon_yy);
        SUBJECT_ID_LOGO.put("其他", R.drawable.im_icon_yuwen);
    }
}
