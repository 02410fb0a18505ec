/*
 * Holds one account's four strings in final fields set once by the constructor; it has no other
 * behaviour.
 */
package model;

/** One bank account of the client's profile. */
public final class BankAccount {
    public final String name;
    public final String type;
    public final String number;
    public final String ifsc;

    public BankAccount(String name, String type, String number, String ifsc) {
        this.name = name;
        this.type = type;
        this.number = number;
        this.ifsc = ifsc;
    }
}
