/*
 * Inflates a menu resource into a given ContextMenu, clears its header title, lets a callback
 * adjust the inflated menu, and routes each item click to that same callback. The resource ID and
 * callback live in a shared MenuState. The callback must be set before inflateMenu for
 * onMenuInflated to run, while clicks read it again each time.
 */
package app.browser.base;

import android.content.Context;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class ContextMenuBuilder {
  public final Context context;
  public final ContextMenu menu;
  public final MenuState state;

  public ContextMenuBuilder(Context context, ContextMenu menu, int menuRes) {
    this.context = context;
    this.menu = menu;
    state = new MenuState();
    state.menuRes = menuRes;
  }

  public ContextMenu inflateMenu() {
    MenuInflater inflater = new MenuInflater(context);
    inflater.inflate(state.menuRes, menu);
    menu.setHeaderTitle((CharSequence) null);
    final MenuCallback listener = state.listener;
    if (listener != null) {
      listener.onMenuInflated(menu);
    }

    for (int i = 0; i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);
      item.setOnMenuItemClickListener(
          new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
              final MenuCallback listener = ContextMenuBuilder.this.state.listener;
              // Returning false when no callback is set leaves the click unconsumed, so the
              // platform's normal context item handling still runs.
              return listener == null ? false : listener.onMenuItemSelected(item);
            }
          });
    }
    return menu;
  }

  public interface MenuCallback {
    void onMenuInflated(Menu menu);

    boolean onMenuItemSelected(MenuItem item);
  }

  public static class MenuState {
    public int menuRes;
    public MenuCallback listener;
  }
}
