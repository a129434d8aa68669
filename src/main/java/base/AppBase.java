package base;

import com.lorlanex.android.tiku.TikuApp;

/** The app's Application (TikuApp) under the name that app.compat.AppBaseAlias extends. */
public class AppBase extends TikuApp {
}
