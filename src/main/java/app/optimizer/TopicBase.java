/*
 * A subclass of SessionController that adds no members of its own.
 */
package app.optimizer;

import app.store.SessionController;

public final class TopicBase extends SessionController {}
