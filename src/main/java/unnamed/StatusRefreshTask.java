/*
 * Runnable posted by StatusReceiver that calls the status bar's refresh on the handler's thread.
 */
package unnamed;

final class StatusRefreshTask implements Runnable {

    final StatusReceiver host;

    StatusRefreshTask(StatusReceiver host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.host.refresh();
    }
}
