package app.log2;

import com.elvishew.xlog.formatter.Formatter;

/**
 * 格式化堆栈信息
 */
public interface StackTraceFormat extends Formatter<StackTraceElement[]> {
}
