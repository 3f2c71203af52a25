/*
 * Keeps the queries and the model for a scoring method. On evaluate it passes both to the
 * subclass's evaluateScore and stores the result for getScore. Queries accumulate across add
 * calls, and nothing here removes them.
 */
package net.obretix.sticktools.score;

import java.util.ArrayList;
import java.util.Collection;

import net.obretix.sticktools.Query;
import net.obretix.sticktools.model.LangModel;

public abstract class AbstractScoringMethod<T extends LangModel>
implements ScoringMethod<T>{

  /**
   * クエリ
   */
  Collection<Query> queries = new ArrayList<>();

  /**
   * クエリを計算する言語モデル
   */
  T model = null;

  /** スコア */
  double score = 0.0;

  @Override
  public void addQueriesAsString(Collection<String> queries) {
    if(queries==null)
      throw new NullPointerException();

    for(String q:queries) {
      addQuery(q);
    }
  }

  @Override
  public void addQueries(Collection<Query> queries) {
    if(queries==null)
      throw new NullPointerException();

    for(Query q : queries) {
      addQuery(q);
    }
  }

  @Override
  public boolean addQuery(String query) {
    if(query==null)
      throw new NullPointerException();
    // An empty string is skipped and reports false; any other string is wrapped in a new Query.
    return ((!query.equals("")) ? queries.add(new Query(query)) : false);
  }

  @Override
  public boolean addQuery(Query query) {
    if(query==null)
      throw new NullPointerException();
    return queries.add(query);
  }

  @Override
  public boolean setModel(T model) {
    if(model==null)
      throw new NullPointerException();

    // Replaces any earlier model; the method always returns true.
    this.model=model;
    return true;
  }

  @Override
  public void evaluate() {
    // setModel must have been called before evaluate.
    if(model==null)
      throw new IllegalStateException();

    score=evaluateScore(model, queries);
  }

  @Override
  public double getScore() {
    return score;
  }

  protected abstract double evaluateScore(T model, Collection<Query> queries);
}
