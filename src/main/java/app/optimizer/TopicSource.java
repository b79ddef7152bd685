package app.optimizer;

/**
 * Optimizer 配置
 */
public interface TopicSource {
}
