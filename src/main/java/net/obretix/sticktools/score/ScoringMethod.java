/*
 * Contract for scoring a language model against queries: add queries, call setModel, call
 * evaluate, then read the result with getScore.
 */
package net.obretix.sticktools.score;

import java.util.Collection;

import net.obretix.sticktools.Query;
import net.obretix.sticktools.model.LangModel;

/**
 * 言語モデルとクエリから，文書を評価する手法を提供するインターフェースです．
 *
 */
public interface ScoringMethod<T extends LangModel> {
  public abstract boolean addQuery(String query);
  public abstract boolean addQuery(Query query);
  public abstract void addQueriesAsString(Collection<String> queries);
  public abstract void addQueries(Collection<Query> queries);
  public abstract boolean setModel(T model);
  /**
   * Computes the score from the model and the queries added so far.
   */
  public abstract void evaluate();
  public abstract double getScore();
}
