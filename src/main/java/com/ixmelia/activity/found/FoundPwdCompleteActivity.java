package com.ixmelia.activity.found;

import com.ixmelia.activity.register.RegisteCompleteActivity;

/*
 * 找回密码完成界面：与注册完成界面相同，显示手机号
 */
public class FoundPwdCompleteActivity extends RegisteCompleteActivity {
}
