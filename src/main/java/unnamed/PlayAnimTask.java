/*
 * Runnable that plays default animation 0; PetAnimView pairs it with one-shot animations so that
 * the default returns.
 */
package unnamed;

final class PlayAnimTask implements Runnable {

    final PetAnimView host;

    PlayAnimTask(PetAnimView host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.playAnimation(host.animManager.getAnimation(0));
    }

}
