/*
 * Shared integer result codes, spaced by 100 from 100 to 600.
 */
package app.constants;

public interface ResultCodes {
    int CODE_A = 100;
    int CODE_B = 200;
    int CODE_C = 300;
    int CODE_D = 400;
    int CODE_E = 500;
    int CODE_F = 600;
}
