package app.base2.experiment

import app.optimizer.TopicSource

/** The app's Optimizer setup handed to Optimizer.init; TopicRegistry lists its topics. */
class ExperimentConfig : TopicSource
