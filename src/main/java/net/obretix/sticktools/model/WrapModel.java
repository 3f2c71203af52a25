/*
 * Aggregates statistics over a set of child language models: term totals, per-term counts and
 * vocabulary are sums or unions over getChildrenModels(). These results are cached only while no
 * child reports itself modifiable. The isModifiable answer is itself remembered until
 * addChildModel adds a child, and clearCache then resets every cache. State events this object
 * receives as a listener are forwarded to its own listeners, which exist only when it is built
 * with notify set to true.
 */
package net.obretix.sticktools.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class WrapModel<T extends LangModel> extends AbstractLangModel
    implements StateChangeListener, StateChangeObservable {

  /**
   * Starts true so the first isModifiable call scans the children; clearCache sets it again after
   * a child is added.
   */
  private boolean changedChildren = true;
  /**
   * Remembered result of isModifiable; it is meaningful only while changedChildren is false.
   */
  private boolean modifiable = true;

  /**
   * A value of -1 means no total is cached, which makes numOfTerms recompute.
   */
  private int numOfTerms = -1;

  /**
   * Per-term counts, filled one term at a time and kept only while no child is modifiable;
   * transient, so Java serialization skips the field.
   */
  private transient Map<String, Integer> terms;
  private transient Set<String> vocabulary;

  /**
   * Null when constructed with notify false; then addListener drops listeners silently and
   * stateChanged forwards nothing.
   */
  protected Collection<StateChangeListener> listeners;

  public WrapModel() {
    this(true);
  }

  public WrapModel(boolean notify) {
    if (notify)
      listeners = new ArrayList<>();
  }

  /**
   * Gives true if any child is modifiable; an empty child set gives false. The scan reruns only
   * after clearCache, so it is not repeated on every call.
   */
  public boolean isModifiable() {
    if (changedChildren) {
      modifiable = false;
      for (T child : getChildrenModels()) {
        if (child.isModifiable()) {
          modifiable = true;
          break;
        }
      }
      changedChildren = false;
    }
    return modifiable;
  }

  public int numOfTerms() {
    // While modifiable, the sum is recomputed on every call; otherwise it is computed once and
    // reused. Example: children with 3 and 5 terms give 8.
    if (isModifiable() || numOfTerms < 0) {
      numOfTerms = 0;
      for (T model : getChildrenModels()) {
        numOfTerms += model.numOfTerms();
      }
    }

    return numOfTerms;
  }

  public int termCount(String term) {
    if (isModifiable()) {
      // Drops the cache so that counts are rebuilt fresh once the model stops being modifiable.
      terms = null;

      int num = 0;
      for (T model : getChildrenModels()) {
        num += model.termCount(term);
      }
      return num;
    }
    else {
      if (terms == null) {
        terms = new HashMap<>();
      }
      // Memoizes each term on its first request; a term found in no child caches 0.
      if (!terms.containsKey(term)) {
        int count = 0;
        for (T model : getChildrenModels()) {
          count += model.termCount(term);
        }
        terms.put(term, count);
        return count;
      }
      else
        return terms.get(term);
    }
  }

  public Set<String> getVocabulary() {
    if(isModifiable()) {
      // While modifiable, every call builds and returns a new set.
      vocabulary = null;
      Set<String> v = new HashSet<>();
      for(T model: getChildrenModels()) {
        v.addAll(model.getVocabulary());
      }
      return v;
    } else {
      if(vocabulary==null) {
        vocabulary=new HashSet<>();
        for(T model:getChildrenModels()) {
          vocabulary.addAll(model.getVocabulary());
        }
        // Wrapped read-only so callers cannot change the shared cached set.
        vocabulary= Collections.unmodifiableSet(vocabulary);
      }
      return vocabulary;
    }
  }

  public void stateChanged(StateEvent event) {
    if (listeners != null) {
      for (StateChangeListener listener : listeners) {
        // Listeners are called in the order they were added.
        notifyChange(listener, event);
      }
    }
  }

  public void addListener(StateChangeListener listener) {
    // A null listener is rejected even when notification is disabled.
    if (listener == null)
      throw new NullPointerException();
    if (listeners != null)
      listeners.add(listener);
  }

  @Override
  public int hashCode() {
    int code = 0;

    for (T child : getChildrenModels()) {
      code &= child.hashCode();
    }

    return code;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true;
    if (!(o instanceof WrapModel))
      return false;
    // Compares only the child sets, so any two WrapModel subclasses with equal children are equal.
    return getChildrenModels().equals(((WrapModel) o).getChildrenModels());
  }

  private void notifyChange(StateChangeListener listener, StateEvent event) {
    listener.stateChanged(event);
  }

  protected boolean addChildModel(T model) {
    if (model == null)
      throw new NullPointerException();

    // Set.add returns false for a duplicate child, and the caches are then left untouched.
    boolean added = getChildrenModels().add(model);
    if (added)
      clearCache();
    return added;
  }

  protected void addChildModelAll(Collection<T> c) {
    for (T t : c) {
      addChildModel(t);
    }
  }

  /**
   * Subclasses own the set; it must be mutable for addChildModel to work.
   */
  protected abstract Set<T> getChildrenModels();

  /**
   * Unchecked cast: no element check happens here, so a wrong element type only fails later, when
   * an element is used.
   */
  protected static Collection<StateChangeListener> castCollection(Object o) {
    return (Collection<StateChangeListener>) o;
  }

  private void clearCache() {
    changedChildren = true;
    numOfTerms = -1;
    terms = null;
    vocabulary = null;
  }
}
