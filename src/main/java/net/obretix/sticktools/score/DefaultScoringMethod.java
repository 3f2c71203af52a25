/*
 * Scores a model as the sum, over all queries, of each query's weight times the natural log of its
 * term frequency.
 */
package net.obretix.sticktools.score;

import java.util.Collection;

import net.obretix.sticktools.Query;
import net.obretix.sticktools.model.LangModel;

public class DefaultScoringMethod<T extends LangModel>
  extends AbstractScoringMethod<T> {

  @Override
  public void addQueries(Collection<Query> queries) {
    if (queries == null)
      throw new NullPointerException();

    // Adds the whole collection at once instead of calling addQuery for each element.
    this.queries.addAll(queries);
  }

  @Override
  protected double evaluateScore(T model, Collection<Query> queries) {
    double score = 0.0;
    for (Query q : queries) {
      // Example: weight 2 and frequency 0.5 give 2 × ln 0.5 ≈ -1.386; a frequency of 0 gives
      // negative infinity.
      score += q.getWeight() * Math.log(model.termFrequency(q.getQuery()));
    }

    return score;
  }
}
