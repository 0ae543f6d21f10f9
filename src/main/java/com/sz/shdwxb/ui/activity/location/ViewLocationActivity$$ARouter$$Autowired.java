/*
 * Fills ViewLocationActivity.listBean from the launch intent. inject gets ARouter's
 * SerializationService, reads the "listBean" string extra and parses it into a
 * QueryFriendRes.PageInfoBean.ListBean, using an anonymous TypeWrapper subclass to carry the
 * generic type. When no such service is registered, the field is left as it was and only an error
 * is logged.
 */
package com.sz.shdwxb.ui.activity.location;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sz.shdwxb.net.res.QueryFriendRes;

public class ViewLocationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ViewLocationActivity substitute = (ViewLocationActivity)target;
    if (null != serializationService) {
      substitute.listBean = serializationService.parseObject(substitute.getIntent().getStringExtra("listBean"), new TypeWrapper<QueryFriendRes.PageInfoBean.ListBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'listBean' in class 'ViewLocationActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
