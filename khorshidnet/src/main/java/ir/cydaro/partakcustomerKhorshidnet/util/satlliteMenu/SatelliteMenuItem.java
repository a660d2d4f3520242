package ir.cydaro.partakcustomerKhorshidnet.util.satlliteMenu;

/**
 * One item of the buy menu: the id reported when it is tapped and the string it shows.
 */
public class SatelliteMenuItem {

    final int id;
    final int stringResource;

    public SatelliteMenuItem(int id, int stringResource) {
        this.id = id;
        this.stringResource = stringResource;
    }
}
