package app.compat;

import base.AppBase;

/**
 * @description 别名类
 */
public class AppBaseAlias extends AppBase {
}
