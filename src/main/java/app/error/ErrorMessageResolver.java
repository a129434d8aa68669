package app.error;

import message.MessageResolver;

/**
 * 错误消息解析器
 */
public interface ErrorMessageResolver extends MessageResolver<Throwable> {
}
