package logging;

import qh.l_2;
import qh.m_2;

/**
 * Every tag and Throwable parameter carries l_2, and every message parameter carries m_2.
 */
public interface Logger {
	void a(@l_2 String tag, @l_2 Throwable error);
	void d(@l_2 String tag, @m_2 String msg);
	void e(@l_2 String tag, @m_2 String msg);
	void e(@l_2 String tag, @m_2 String msg, @l_2 Throwable error);
	void i(@l_2 String tag, @m_2 String msg);
	void v(@l_2 String tag, @m_2 String msg);
	void w(@l_2 String tag, @m_2 String msg);
}
