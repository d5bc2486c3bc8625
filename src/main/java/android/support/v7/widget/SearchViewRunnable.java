/*
 * Wraps a SearchView so that running it, for example from a posted message queue, refreshes the
 * view's focused state.
 */
package android.support.v7.widget;

public class SearchViewRunnable implements Runnable {

  public final SearchView searchView;

  public SearchViewRunnable(SearchView searchView) {
    this.searchView = searchView;
  }

  @Override
  public void run() {
    searchView.updateFocusedState();
  }
}
