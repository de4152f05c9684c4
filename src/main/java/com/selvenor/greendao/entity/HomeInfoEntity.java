package com.selvenor.greendao.entity;

/**
 * Row of the second table in the schema. Nothing reads or writes it yet, so it holds only its key.
 */
public class HomeInfoEntity {
    private Long id;

    public HomeInfoEntity(Long id) {
        this.id = id;
    }

    public HomeInfoEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
